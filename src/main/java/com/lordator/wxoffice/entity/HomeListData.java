/*
 * Gathers several counters and lists into one reply object. Every field is independent, starts at
 * null or 0, and has only a getter and setter, so a reply that fills some fields leaves the rest
 * at those defaults.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

/**
 * Home dashboard counters, newest notices and the duty roster of the day; the all-people reply
 * only fills listu.
 */
public class HomeListData extends Data {

    /**
     * total and eventcount are Strings while the other counters are ints, so these two need
     * parsing before any arithmetic.
     */
    private String total;
    /**
     * These int counters read 0 both when the value is zero and when it was never set.
     */
    private int meetingUInteger;
    private int reportUInteger;
    private int taskUInteger;
    /**
     * eventflag is an int, separate from the eventcount String.
     */
    private int eventflag;
    private String eventcount;
    private List<NoticeData> newlist;
    /**
     * Day and night rosters share DutyInfoData, so only the list an entry sits in tells them
     * apart. atype is a separate field inside each entry.
     */
    private List<DutyInfoData> dutyDayInfoList;
    private List<DutyInfoData> dutyNightInfoList;
    /**
     * Holds AllPeopleData, while the listu field of the same name in ListData holds FourData.
     */
    private List<AllPeopleData> listu;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getMeetingUInteger() {
        return meetingUInteger;
    }

    public void setMeetingUInteger(int meetingUInteger) {
        this.meetingUInteger = meetingUInteger;
    }

    public int getReportUInteger() {
        return reportUInteger;
    }

    public void setReportUInteger(int reportUInteger) {
        this.reportUInteger = reportUInteger;
    }

    public int getTaskUInteger() {
        return taskUInteger;
    }

    public void setTaskUInteger(int taskUInteger) {
        this.taskUInteger = taskUInteger;
    }

    public int getEventflag() {
        return eventflag;
    }

    public void setEventflag(int eventflag) {
        this.eventflag = eventflag;
    }

    public String getEventcount() {
        return eventcount;
    }

    public void setEventcount(String eventcount) {
        this.eventcount = eventcount;
    }

    public List<NoticeData> getNewlist() {
        return newlist;
    }

    public void setNewlist(List<NoticeData> newlist) {
        this.newlist = newlist;
    }

    public List<DutyInfoData> getDutyDayInfoList() {
        return dutyDayInfoList;
    }

    public void setDutyDayInfoList(List<DutyInfoData> dutyDayInfoList) {
        this.dutyDayInfoList = dutyDayInfoList;
    }

    public List<DutyInfoData> getDutyNightInfoList() {
        return dutyNightInfoList;
    }

    public void setDutyNightInfoList(List<DutyInfoData> dutyNightInfoList) {
        this.dutyNightInfoList = dutyNightInfoList;
    }

    public List<AllPeopleData> getListu() {
        return listu;
    }

    public void setListu(List<AllPeopleData> listu) {
        this.listu = listu;
    }
}
