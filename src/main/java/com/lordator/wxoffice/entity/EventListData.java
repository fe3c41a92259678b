/*
 * Carries one event row for a multi-item adapter as eight String fields behind getters and
 * setters. getItemType returns one constant, so all rows share a layout.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One event in a list; eventState is display text ("未处理" = unprocessed).
 */
public class EventListData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    /**
     * eventId is a String, so lookups by it compare text.
     */
    private String eventId;
    /**
     * Free text rather than a code, so state checks must compare exact strings.
     */
    private String eventState;
    /**
     * fileCover stays null when never set; nothing here supplies a fallback.
     */
    private String fileCover;
    private String title;
    /**
     * Already a display string; no date object is built.
     */
    private String reportDateStr;
    private String organ;
    private String realName;
    /**
     * preserve04 is also a field of EventInfoData, kept under the same name.
     */
    private String preserve04;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventState() {
        return eventState;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public String getFileCover() {
        return fileCover;
    }

    public void setFileCover(String fileCover) {
        this.fileCover = fileCover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReportDateStr() {
        return reportDateStr;
    }

    public void setReportDateStr(String reportDateStr) {
        this.reportDateStr = reportDateStr;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPreserve04() {
        return preserve04;
    }

    public void setPreserve04(String preserve04) {
        this.preserve04 = preserve04;
    }
}
