/*
 * Holds a zip code and city name, plus a fixed catalogue of five cities and two case-insensitive
 * prefix searches over it. Each search rebuilds the catalogue through getCities, so the City
 * objects it returns are new. Changing one of them never alters later results.
 */
package fr.talrelor.support.case00009853;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class City {

    private String zipcode;
    private String city;

    public City(String zipcode, String city) {
        this.zipcode = zipcode;
        this.city = city;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String code) {
        this.zipcode = code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public static List<City> getCities() {
        // A new list and new City objects are built on every call.
        List<City> list = new ArrayList<City>();
        list.add(new City("75000", "PARIS"));
        list.add(new City("US001", "NEW YORK"));
        list.add(new City("ES001", "BILBAO"));
        list.add(new City("76000", "ROUEN"));
        list.add(new City("PA008", "PANAMA"));
        return list;
    }

    public static List<City> searchByZipCode(String zipCode) {
        List<City> result = new ArrayList<City>();
        for (City aCity : City.getCities()) {
            // A null or blank query gives an empty list, because the blank check sits inside the
            // loop. The query "us" matches US001.
            if (StringUtils.isNotBlank(zipCode) && aCity.getZipcode().toLowerCase().startsWith(zipCode.toLowerCase())) {
                result.add(aCity);
            }
        }
        return result;
    }

    public static List<City> searchByName(String city) {
        List<City> result = new ArrayList<City>();
        for (City aCity : City.getCities()) {
            // The query "new" matches NEW YORK, and "r" matches only ROUEN.
            if (StringUtils.isNotBlank(city) && aCity.getCity().toLowerCase().startsWith(city.toLowerCase())) {
                result.add(aCity);
            }
        }
        return result;
    }

}
