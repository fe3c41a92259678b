/*
 * Forms a tree of organisation units. Each node holds its oId, pId, name and filePath, its child
 * units in listz and its people as FourData in listu. Walking the tree means recursing into listz,
 * and either list stays null unless a setter assigned it.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

/**
 * Organisation unit with its sub-units (listz) and its people (listu).
 */
public class ThreeData extends Data {

    private String oId;
    private String pId;
    private String name;
    private String filePath;
    private List<ThreeData> listz;
    private List<FourData> listu;

    /**
     * The getters getoId and getpId keep a lower-case letter after "get", matching the field names
     * as written.
     */
    public String getoId() {
        return oId;
    }

    public void setoId(String oId) {
        this.oId = oId;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public List<ThreeData> getListz() {
        return listz;
    }

    public void setListz(List<ThreeData> listz) {
        this.listz = listz;
    }

    public List<FourData> getListu() {
        return listu;
    }

    public void setListu(List<FourData> listu) {
        this.listu = listu;
    }
}
