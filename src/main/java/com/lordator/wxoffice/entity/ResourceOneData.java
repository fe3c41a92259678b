/*
 * Pairs a dictionaryName with a dictionaryValue, both strings, for one link category. The bean
 * neither checks nor formats either value, so a caller that opens the value must handle blank or
 * malformed text.
 */
package com.lordator.wxoffice.entity;

/**
 * An external web-link category of office resources.
 */
public class ResourceOneData extends Data {

    private String dictionaryName;
    private String dictionaryValue;

    public String getDictionaryName() {
        return dictionaryName;
    }

    public void setDictionaryName(String dictionaryName) {
        this.dictionaryName = dictionaryName;
    }

    public String getDictionaryValue() {
        return dictionaryValue;
    }

    public void setDictionaryValue(String dictionaryValue) {
        this.dictionaryValue = dictionaryValue;
    }
}
