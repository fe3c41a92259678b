package com.lordator.wxoffice.entity;

/**
 * Child row of the attendance card list: one day of a person, with the on-duty (c) and off-duty
 * (p) punch time, place, photo and remark.
 */
public class CountData extends Data {

    private String date;
    private String week;
    private String cdata;
    private String cplace;
    private String cpictureUrl;
    private String cremark;
    private String pdata;
    private String pplace;
    private String ppictureUrl;
    private String premark;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getCdata() {
        return cdata;
    }

    public void setCdata(String cdata) {
        this.cdata = cdata;
    }

    public String getCplace() {
        return cplace;
    }

    public void setCplace(String cplace) {
        this.cplace = cplace;
    }

    public String getCpictureUrl() {
        return cpictureUrl;
    }

    public void setCpictureUrl(String cpictureUrl) {
        this.cpictureUrl = cpictureUrl;
    }

    public String getCremark() {
        return cremark;
    }

    public void setCremark(String cremark) {
        this.cremark = cremark;
    }

    public String getPdata() {
        return pdata;
    }

    public void setPdata(String pdata) {
        this.pdata = pdata;
    }

    public String getPplace() {
        return pplace;
    }

    public void setPplace(String pplace) {
        this.pplace = pplace;
    }

    public String getPpictureUrl() {
        return ppictureUrl;
    }

    public void setPpictureUrl(String ppictureUrl) {
        this.ppictureUrl = ppictureUrl;
    }

    public String getPremark() {
        return premark;
    }

    public void setPremark(String premark) {
        this.premark = premark;
    }
}
