/*
 * Holds one attendance record: a date, organization and name, plus two parallel groups of fields
 * prefixed gow and gtw, each with a state, time, Z-suffixed time, remark, id, type and place. It
 * also carries a range, gsLong and gsLat coordinate strings, two URLs and two lists of
 * AttenListData. It is a plain getter and setter holder with no derived values. As a Data subclass
 * it can be persisted through LitePal and serialized.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

public class AttenData extends Data {

    /**
     * The date, times and coordinates are all held as received strings; nothing here parses or
     * checks them.
     */
    private String attendanceDate;
    private String organ;
    private String name;
    private String gowState;
    private String gowTime;
    /**
     * Typed Object while its gtw counterpart gtwaType is a String, so readers must check the
     * runtime type before treating it as text.
     */
    private Object gowaType;
    private String gowPlace;
    private String gowRe;
    private String gtwState;
    private String gtwTime;
    private String gtwRe;
    private String range;
    /**
     * The coordinate and range strings need parsing before any numeric use.
     */
    private String gsLong;
    private String gsLat;
    private String urlColour;
    private String url;
    /**
     * The Z-suffixed times are separate fields from gowTime and gtwTime, so setting one never
     * updates the other.
     */
    private String gowTimeZ;
    private String gtwTimeZ;
    private String gowId;
    private String gtwId;
    private String gtwaType;
    private String gtwPlace;

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public String getGsLat() {
        return gsLat;
    }

    public void setGsLat(String gsLat) {
        this.gsLat = gsLat;
    }

    public String getGtwState() {
        return gtwState;
    }

    public void setGtwState(String gtwState) {
        this.gtwState = gtwState;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getGowPlace() {
        return gowPlace;
    }

    public void setGowPlace(String gowPlace) {
        this.gowPlace = gowPlace;
    }

    public String getGowId() {
        return gowId;
    }

    public void setGowId(String gowId) {
        this.gowId = gowId;
    }

    public String getGtwTime() {
        return gtwTime;
    }

    public void setGtwTime(String gtwTime) {
        this.gtwTime = gtwTime;
    }

    public String getGowState() {
        return gowState;
    }

    public void setGowState(String gowState) {
        this.gowState = gowState;
    }

    public String getGowTimeZ() {
        return gowTimeZ;
    }

    public void setGowTimeZ(String gowTimeZ) {
        this.gowTimeZ = gowTimeZ;
    }

    public String getGtwId() {
        return gtwId;
    }

    public void setGtwId(String gtwId) {
        this.gtwId = gtwId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGowRe() {
        return gowRe;
    }

    public void setGowRe(String gowRe) {
        this.gowRe = gowRe;
    }

    public String getGtwaType() {
        return gtwaType;
    }

    public void setGtwaType(String gtwaType) {
        this.gtwaType = gtwaType;
    }

    public String getGowTime() {
        return gowTime;
    }

    public void setGowTime(String gowTime) {
        this.gowTime = gowTime;
    }

    public String getGsLong() {
        return gsLong;
    }

    public void setGsLong(String gsLong) {
        this.gsLong = gsLong;
    }

    public String getGtwTimeZ() {
        return gtwTimeZ;
    }

    public void setGtwTimeZ(String gtwTimeZ) {
        this.gtwTimeZ = gtwTimeZ;
    }

    public String getUrlColour() {
        return urlColour;
    }

    public void setUrlColour(String urlColour) {
        this.urlColour = urlColour;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getGtwPlace() {
        return gtwPlace;
    }

    public void setGtwPlace(String gtwPlace) {
        this.gtwPlace = gtwPlace;
    }

    /**
     * Returns whatever value was last set, of any type, or null.
     */
    public Object getGowaType() {
        return gowaType;
    }

    public void setGowaType(Object gowaType) {
        this.gowaType = gowaType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGtwRe() {
        return gtwRe;
    }

    public void setGtwRe(String gtwRe) {
        this.gtwRe = gtwRe;
    }

    public List<AttenListData> getGowPL() {
        return gowPL;
    }

    public void setGowPL(List<AttenListData> gowPL) {
        this.gowPL = gowPL;
    }

    public List<AttenListData> getGtwPL() {
        return gtwPL;
    }

    public void setGtwPL(List<AttenListData> gtwPL) {
        this.gtwPL = gtwPL;
    }

    /**
     * Each list holds AttenListData id and URL pairs for one group. Both stay null until set, so
     * check them before iterating.
     */
    private List<AttenListData> gowPL;
    private List<AttenListData> gtwPL;

}
