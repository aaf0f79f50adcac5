/*
 * Keeps the zip code and city pair shown on a form, plus a popup list of candidate cities. The two
 * value-change handlers search City's fixed catalogue by prefix. A single hit becomes cityMatch;
 * otherwise the hits, or the whole catalogue when nothing matches, are stored and the popup flag
 * is raised. selectionMade then picks a row from that stored list, so a search must have filled it
 * first. The zip code and city accessors read and write through cityMatch, so replacing cityMatch
 * changes which object the form edits.
 */
package fr.talrelor.support.case00009853;

import com.icesoft.faces.component.ext.RowSelectorEvent;

import java.util.List;

import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Bean {

    private static final Log LOG = LogFactory.getLog(Bean.class);

    private boolean popupRendered;
    /**
     * Starts as an empty City so the delegating zip code and city accessors have an object before
     * any match is found.
     */
    private City cityMatch;
    private boolean selectionDone;
    /**
     * Stays null until a non-blank search or the setter fills it, and selectionMade indexes
     * straight into it.
     */
    private List<City> citiesAvailableForSelection;

    public Bean() {
        popupRendered = false;
        selectionDone = false;
        cityMatch = new City("", "");
    }

    public void zipcodeChanged(ValueChangeEvent event) {
        // A null or unchanged value skips the search but still reaches the logging and the delay
        // below; the cast assumes the component submits a String.
        if (event.getNewValue() != null && !event.getNewValue().equals(event.getOldValue())) {
            final String newValue = (String) event.getNewValue();
            if (StringUtils.isNotBlank(newValue)) {
                // performs dummy search
                citiesAvailableForSelection = City.searchByZipCode(newValue);
                // Typing "75" finds only PARIS, which becomes the match and leaves the popup flag
                // untouched. Typing "7" finds PARIS and ROUEN, so cityMatch is kept and the popup
                // opens.
                if (citiesAvailableForSelection.size() == 1) {
                    // zipcode is specific enough to deduce city
                    cityMatch = citiesAvailableForSelection.get(0);
                } else {
                    // zipcode not precise. display list Matches
                    if (citiesAvailableForSelection.isEmpty()) {
                        // zipcode has no match, display all cities
                        citiesAvailableForSelection = City.getCities();
                    }
                    // Raised both for several hits and for no hit at all, where the full catalogue
                    // is offered instead.
                    popupRendered = true;
                }
            }
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("zipcodeChanged(ValueChangeEvent event)");
        }
        processToSlowDown();
    }

    public void cityChanged(ValueChangeEvent event) {
        if (event.getNewValue() != null && !event.getNewValue().equals(event.getOldValue())) {
            final String newValue = (String) event.getNewValue();
            if (StringUtils.isNotBlank(newValue)) {
                // performs dummy search
                citiesAvailableForSelection = City.searchByName(newValue);
                // Typing "b" finds only BILBAO and sets it directly. Typing "p" finds PARIS and
                // PANAMA, so the popup opens.
                if (citiesAvailableForSelection.size() == 1) {
                    // city name is specific enough to deduce city
                    cityMatch = citiesAvailableForSelection.get(0);
                } else {
                    // city name not precise. display list Matches
                    if (citiesAvailableForSelection.isEmpty()) {
                        // city name has no match, display all cities
                        citiesAvailableForSelection = City.getCities();
                    }
                    popupRendered = true;
                }
            }
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug("cityChanged(ValueChangeEvent event)");
        }
        processToSlowDown();
    }

    public void selectionMade(RowSelectorEvent event) {
        // The table row index is used as a position in citiesAvailableForSelection, so the table
        // must show this same list in the same order.
        cityMatch = citiesAvailableForSelection.get(event.getRow());
        // Picking a row also hides the popup through the private reset.
        closePopup();
        processToSlowDown();
    }

    public void openPopup(ActionEvent event) {
        popupRendered = true;
        if (LOG.isDebugEnabled()) {
            LOG.debug("openPopup(ActionEvent event)");
        }
        processToSlowDown();
    }

    public void closePopup(ActionEvent event) {
        closePopup();
        if (LOG.isDebugEnabled()) {
            LOG.debug("closePopup(ActionEvent event)");
        }
        processToSlowDown();
    }

    private void closePopup() {
        // Both flags are reset together, whether the popup closes by a selection or by the close
        // action.
        selectionDone = false;
        popupRendered = false;
    }

    public boolean isPopupRendered() {
        return popupRendered;
    }

    public void setPopupRendered(boolean popupRendered) {
        this.popupRendered = popupRendered;
    }

    public List<City> getCitiesAvailableForSelection() {
        return citiesAvailableForSelection;
    }

    public void setCitiesAvailableForSelection(List<City> citiesAvailableForSelection) {
        this.citiesAvailableForSelection = citiesAvailableForSelection;
    }

    public City getCityMatch() {
        return cityMatch;
    }

    public void setCityMatch(City cityMatch) {
        this.cityMatch = cityMatch;
    }

    public boolean isSelectionDone() {
        return selectionDone;
    }

    public void setSelectionDone(boolean selectionDone) {
        this.selectionDone = selectionDone;
    }

    public String getZipcode() {
        // Before any match this returns the empty string from the initial City.
        return cityMatch.getZipcode();
    }

    public void setZipcode(String code) {
        cityMatch.setZipcode(code);
    }

    public String getCity() {
        return cityMatch.getCity();
    }

    public void setCity(String city) {
        cityMatch.setCity(city);
    }

    /**
     * Appends "ab" 25,000 times, copying the growing string each time, to reach 50,000 characters.
     * The result is thrown away, so the only effect is the time spent.
     */
    private void processToSlowDown() {
        String text = "";
        for (int i = 0; i < 25000; i++) {
            text += "ab";
        }
    }
}
