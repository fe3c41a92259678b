/*
 * Holds an address string and lat and lng as doubles. The doubles default to 0.0, so an instance
 * whose coordinates were never set reads as the point 0,0 rather than as missing.
 */
package com.lordator.wxoffice.model;

/**
 * Last known location: address text and coordinates.
 */
public class LocationData {

    private String address;
    private double lat;
    private double lng;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
