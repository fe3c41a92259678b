/*
 * Holds two String values, preserve01 and atype, behind plain getters and setters.
 */
package com.lordator.wxoffice.entity;

/**
 * One duty shift of the day: preserve01 is the text shown, atype the shift type ("1" day, "2" night).
 */
public class DutyInfoData extends Data {

    private String preserve01;
    /**
     * A String, so any check on the type is a text comparison.
     */
    private String atype;

    public String getPreserve01() {
        return preserve01;
    }

    public void setPreserve01(String preserve01) {
        this.preserve01 = preserve01;
    }

    public String getAtype() {
        return atype;
    }

    public void setAtype(String atype) {
        this.atype = atype;
    }
}
