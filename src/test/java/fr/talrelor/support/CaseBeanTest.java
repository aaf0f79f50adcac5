/*
 * Checks end to end that the start page's button leads to the case page, by reading the page's
 * first heading.
 */
package fr.talrelor.support;

import static org.junit.Assert.assertEquals;

import com.gargoylesoftware.htmlunit.html.HtmlPage;

import org.junit.Test;

public class CaseBeanTest {

    @Test
    public void startPageButtonShowsCasePage() throws Exception {
        HtmlPage page = WebApp.openStartPage();
        page.getElementById("start:goToCase").click();
        assertEquals("Case 00009853", page.getElementsByTagName("h1").get(0).getTextContent());
    }
}
