/*
 * Wraps a single TwoData value, which is null until setData is called.
 */
package com.lordator.wxoffice.entity;

public class OneData extends Data {

    private TwoData data;

    public TwoData getData() {
        return data;
    }

    public void setData(TwoData data) {
        this.data = data;
    }
}
