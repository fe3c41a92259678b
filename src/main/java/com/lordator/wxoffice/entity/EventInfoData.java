/*
 * Holds the fields of one event as nine Strings with plain getters and setters. No value is
 * parsed, trimmed or checked.
 */
package com.lordator.wxoffice.entity;

/**
 * The event itself inside EventData.
 */
public class EventInfoData extends Data {

    private String eventTitle;
    /**
     * preserve02 and preserve04 are kept under these names as given; this class gives them no
     * meaning.
     */
    private String preserve02;
    private String preserve04;
    /**
     * Kept as a String id, not a number.
     */
    private String reportUserId;
    /**
     * Kept as a String, so leading zeros and symbols survive.
     */
    private String reportTel;
    private String eventContent;
    /**
     * handle is a plain String with no fixed set of values in this class.
     */
    private String handle;
    /**
     * proceTime stays text; no time parsing happens here.
     */
    private String proceTime;
    private String personName;

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getPreserve02() {
        return preserve02;
    }

    public void setPreserve02(String preserve02) {
        this.preserve02 = preserve02;
    }

    public String getPreserve04() {
        return preserve04;
    }

    public void setPreserve04(String preserve04) {
        this.preserve04 = preserve04;
    }

    public String getReportUserId() {
        return reportUserId;
    }

    public void setReportUserId(String reportUserId) {
        this.reportUserId = reportUserId;
    }

    public String getReportTel() {
        return reportTel;
    }

    public void setReportTel(String reportTel) {
        this.reportTel = reportTel;
    }

    public String getEventContent() {
        return eventContent;
    }

    public void setEventContent(String eventContent) {
        this.eventContent = eventContent;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getProceTime() {
        return proceTime;
    }

    public void setProceTime(String proceTime) {
        this.proceTime = proceTime;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }
}
