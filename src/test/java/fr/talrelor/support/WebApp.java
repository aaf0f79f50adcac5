package fr.talrelor.support;

import com.gargoylesoftware.htmlunit.NicelyResynchronizingAjaxController;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Test harness: serves src/main/webapp once per test run on a free port and opens its start page.
 */
public class WebApp {

    private static String base;

    public static synchronized HtmlPage openStartPage() throws Exception {
        if (base == null) {
            // JSF 1.2 takes its expression engine from JSP
            JspFactory.setDefaultFactory(new JspFactoryImpl());
            Server server = new Server(0);
            server.setHandler(new WebAppContext("src/main/webapp", "/"));
            server.start();
            base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
        }
        WebClient client = new WebClient();
        client.setAjaxController(new NicelyResynchronizingAjaxController());
        return client.getPage(base + "index.iface");
    }
}
