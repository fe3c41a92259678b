/*
 * Holds one person's ids, name, phone and colour as Strings, with plain getters and setters.
 */
package com.lordator.wxoffice.entity;

/**
 * Person of an organisation unit.
 */
public class FourData extends Data {

    private String uId;
    /**
     * oId and uId are both Strings, compared as text.
     */
    private String oId;
    private String name;
    /**
     * A String, so leading zeros and a plus sign are kept.
     */
    private String phone;
    private String colour;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getoId() {
        return oId;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }
}
