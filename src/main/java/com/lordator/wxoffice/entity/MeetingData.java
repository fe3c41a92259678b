/*
 * Carries one meeting as a plain bean: title, presenter, content, the date as text, three
 * counters, the user's check-in state and two attachment lists. Photos arrive as PhotoData and
 * documents as FileData, so a screen can show each kind in its own list. MeetingInfoData wraps one
 * instance together with the viewer flag.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

/**
 * One meeting with its photos (meetingappendixList) and documents (appendixList).
 */
public class MeetingData extends Data {

    private String meetingTitle;
    private String preserve02;
    private String preserve03;
    /**
     * The date is held as ready-made text, so this bean does no parsing or time-zone handling.
     */
    private String meetingDataStr;
    private String meetingPresenter;
    private String meetingContent;
    /**
     * The three counters are strings, not numbers, so any arithmetic on them needs an explicit
     * parse. Integer.parseInt throws NumberFormatException on blank or non-numeric text.
     */
    private String browseCount;
    private String goCount;
    private String noCount;
    /**
     * This field is an int, so a check-in state that was never set reads as 0 rather than null.
     */
    private int checkInState;
    /**
     * Both attachment lists stay null until a setter assigns them, so callers must check for null
     * before iterating.
     */
    private List<PhotoData> meetingappendixList;
    private List<FileData> appendixList;

    public String getMeetingTitle() {
        return meetingTitle;
    }

    public void setMeetingTitle(String meetingTitle) {
        this.meetingTitle = meetingTitle;
    }

    public String getPreserve02() {
        return preserve02;
    }

    public void setPreserve02(String preserve02) {
        this.preserve02 = preserve02;
    }

    public String getPreserve03() {
        return preserve03;
    }

    public void setPreserve03(String preserve03) {
        this.preserve03 = preserve03;
    }

    public String getMeetingDataStr() {
        return meetingDataStr;
    }

    public void setMeetingDataStr(String meetingDataStr) {
        this.meetingDataStr = meetingDataStr;
    }

    public String getMeetingPresenter() {
        return meetingPresenter;
    }

    public void setMeetingPresenter(String meetingPresenter) {
        this.meetingPresenter = meetingPresenter;
    }

    public String getMeetingContent() {
        return meetingContent;
    }

    public void setMeetingContent(String meetingContent) {
        this.meetingContent = meetingContent;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public String getGoCount() {
        return goCount;
    }

    public void setGoCount(String goCount) {
        this.goCount = goCount;
    }

    public String getNoCount() {
        return noCount;
    }

    public void setNoCount(String noCount) {
        this.noCount = noCount;
    }

    public int getCheckInState() {
        return checkInState;
    }

    public void setCheckInState(int checkInState) {
        this.checkInState = checkInState;
    }

    public List<PhotoData> getMeetingappendixList() {
        return meetingappendixList;
    }

    public void setMeetingappendixList(List<PhotoData> meetingappendixList) {
        this.meetingappendixList = meetingappendixList;
    }

    public List<FileData> getAppendixList() {
        return appendixList;
    }

    public void setAppendixList(List<FileData> appendixList) {
        this.appendixList = appendixList;
    }
}
