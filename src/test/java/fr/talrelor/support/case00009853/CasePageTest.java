/*
 * Drives the case page through HtmlUnit the way a user does: typing into the zipcode or city
 * field, opening and closing the popup, and picking a row in it. Each test then reads back both
 * fields and whether the popup is on the page.
 */
package fr.talrelor.support.case00009853;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import fr.talrelor.support.WebApp;

import org.junit.Before;
import org.junit.Test;

/**
 * Works the case page as a user does, one job a test.
 */
public class CasePageTest {

    private HtmlPage page;

    /**
     * Runs before each test, so every test starts with its own client on a freshly loaded case
     * page.
     */
    @Before
    public void openCasePage() throws Exception {
        page = WebApp.openStartPage();
        page.getElementById("start:goToCase").click();
    }

    private void type(String id, String text) throws Exception {
        HtmlInput input = (HtmlInput) page.getElementById(id);
        input.type(text);
        // Leaving the field sends its change to the server, so the fields and the popup are
        // updated before the method returns.
        input.blur();
    }

    private String field(String id) {
        return ((HtmlInput) page.getElementById(id)).getValue();
    }

    private String popup() {
        DomElement popup = page.getElementById("popupForm:popup");
        // The popup is absent from the page while hidden, so null means closed.
        return popup == null ? null : popup.getTextContent();
    }

    @Test
    public void zipcodeWithOneMatchFillsCity() throws Exception {
        // "75" matches a single zipcode, so the city is filled in directly and no popup opens.
        type("zipcodeForm:zipcode", "75");
        assertEquals("PARIS", field("cityForm:city"));
        assertNull(popup());
    }

    @Test
    public void cityWithSeveralMatchesOpensPopupWithThem() throws Exception {
        type("cityForm:city", "PA");
        assertTrue(popup().contains("PARIS"));
        assertTrue(popup().contains("PANAMA"));
        // ROUEN contains no "PA" at its start, so it is left out.
        assertFalse(popup().contains("ROUEN"));
    }

    @Test
    public void rowPickedInPopupFillsBothFieldsAndClosesIt() throws Exception {
        // "7" is the start of several zipcodes, so the popup opens, but NEW YORK's zipcode does
        // not start with it.
        type("zipcodeForm:zipcode", "7");
        assertFalse(popup().contains("NEW YORK"));
        HtmlElement rouen = page.getFirstByXPath("//td[span='ROUEN']");
        rouen.click(false, false, false, true);
        assertEquals("76000", field("zipcodeForm:zipcode"));
        assertEquals("ROUEN", field("cityForm:city"));
        assertNull(popup());
    }

    @Test
    public void closeButtonHidesPopupAndOpenButtonShowsIt() throws Exception {
        page.getElementById("popupForm:open").click();
        assertNotNull(popup());
        page.getElementById("popupForm:close").click(false, false, false, true);
        assertNull(popup());
    }
}
