/*
 * Calls the City search methods and the Bean listeners directly, without a browser, to check the
 * matching rules and what the bean keeps. These are cases the case page cannot reach cheaply.
 */
package fr.talrelor.support.case00009853;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.faces.component.UIInput;
import javax.faces.event.ValueChangeEvent;

import org.junit.Test;

/**
 * The rules that the case page rests on, where the page cannot reach them cheaply.
 */
public class SearchRulesTest {

    /**
     * The event is built by hand on a bare UIInput, so the listener runs without a faces request.
     */
    private static ValueChangeEvent change(String oldValue, String newValue) {
        return new ValueChangeEvent(new UIInput(), oldValue, newValue);
    }

    @Test
    public void searchIsCaseInsensitivePrefixAndBlankFindsNothing() {
        // "Us" matches NEW YORK's zipcode regardless of letter case.
        assertEquals(1, City.searchByZipCode("Us").size());
        assertEquals("NEW YORK", City.searchByZipCode("Us").get(0).getCity());
        assertEquals(2, City.searchByName("Pa").size());
        // "ARIS" occurs inside PARIS but not at its start, so it finds nothing.
        assertTrue(City.searchByName("ARIS").isEmpty());
        assertTrue(City.searchByZipCode(" ").isEmpty());
        assertTrue(City.searchByName("").isEmpty());
    }

    @Test
    public void noHitOffersEveryCity() {
        Bean bean = new Bean();
        // No zipcode starts with "99", so the popup lists every city.
        bean.zipcodeChanged(change("", "99"));
        assertTrue(bean.isPopupRendered());
        assertEquals(City.getCities().size(), bean.getCitiesAvailableForSelection().size());
    }

    @Test
    public void blankOrUnchangedValueLeavesMatchAndPopup() {
        Bean bean = new Bean();
        bean.zipcodeChanged(change("", "75"));
        City paris = bean.getCityMatch();
        // A blank new value and an unchanged one are both ignored, so PARIS stays matched and the
        // popup stays closed.
        bean.zipcodeChanged(change("75", " "));
        bean.cityChanged(change("PA", "PA"));
        assertSame(paris, bean.getCityMatch());
        assertFalse(bean.isPopupRendered());
    }
}
