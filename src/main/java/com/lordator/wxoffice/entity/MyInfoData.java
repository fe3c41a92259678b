/*
 * Holds a user's profile as plain strings: name, colour, organ, phone and email. Nothing is
 * validated or normalised here, so an empty or malformed phone or email passes through unchanged.
 * Any checks belong to the code that fills or shows these values.
 */
package com.lordator.wxoffice.entity;

/**
 * Profile of a user.
 */
public class MyInfoData extends Data {

    private String name;
    private String colour;
    private String organ;
    private String phone;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
