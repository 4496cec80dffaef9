/*
 * Holds one toilet's four text fields and its latitude and longitude, set only in the constructor
 * and read through getters.
 */
package com.david.lu.taipeitoilet;

public class Toilet {
    private String unit;
    private String title;
    private String address;
    private String dep_content;
    private double lat;
    private double lng;

    /**
     * The parameter order matches the CSV column order that MainActivity.readToilets passes
     * positionally, so both must change together.
     */
    public Toilet(String unit, String title, String address, String dep_content, double lat, double lng) {
        this.unit = unit;
        this.title = title;
        this.address = address;
        this.dep_content = dep_content;
        this.lat = lat;
        this.lng = lng;
    }

    public String getUnit() {
        return unit;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getDep_content() {
        return dep_content;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
