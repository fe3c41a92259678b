/*
 * Pairs a ThreeData list and a FourData list on top of Data; both start null and are stored by
 * reference.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

public class TwoData extends Data {
    private List<ThreeData> list;

    public List<ThreeData> getList() {
        return list;
    }

    public void setList(List<ThreeData> list) {
        this.list = list;
    }

    private List<FourData> listu;

    public List<FourData> getListu() {
        return listu;
    }

    public void setListu(List<FourData> listu) {
        this.listu = listu;
    }
}
