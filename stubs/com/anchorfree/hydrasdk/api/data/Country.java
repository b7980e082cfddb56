/*
 * Stand-in for the VPN SDK (com.anchorfree.hydrasdk), which no registry serves; written from the
 * calls this project makes.
 */
package com.anchorfree.hydrasdk.api.data;

public class Country {

    private String country;

    public Country() {
    }

    public Country(String country) {
        this.country = country;
    }

    /** The location's ISO code. */
    public String getCountry() {
        return country;
    }
}
