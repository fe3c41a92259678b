/*
 * Holds one user's uId, name and colour as Strings behind plain getters and setters.
 */
package com.lordator.wxoffice.entity;

/**
 * One user of the staff list (chat names and badge colours).
 */
public class AllPeopleData extends Data {

    private String uId;
    private String name;
    /**
     * A String; nothing here parses or checks it as a colour.
     */
    private String colour;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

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
}
