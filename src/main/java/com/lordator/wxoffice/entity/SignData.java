/*
 * Describes one meeting sign-in entry for a multi-item list: meeting id, title, presenter and date
 * string, a check-in state code, two preserve fields, and two int fields, flag and history, plus a
 * separate boolean isHistory. getItemType returns 1 for every instance. The int history and the
 * boolean isHistory are distinct fields with their own accessors, so setting one never changes the
 * other, and callers must keep them consistent themselves.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SignData extends Data implements MultiItemEntity {
    public static final int CLICK_ITEM_CHILD_VIEW = 1;
    private String meetingId;
    /**
     * Defaults to 0 when never set. It is read by getHistory, not by isHistory.
     */
    private int history;
    private String meetingTitle;
    private String preserve02;
    private String preserve03;
    /**
     * Defaults to 0 when never set, with no range check on what setFlag stores.
     */
    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getPreserve03() {
        return preserve03;
    }

    public void setPreserve03(String preserve03) {
        this.preserve03 = preserve03;
    }

    /**
     * Reads the boolean field isHistory, not the int history. On a fresh object it returns false
     * even if setHistory(1) was called.
     */
    public boolean isHistory() {
        return isHistory;
    }

    public void setIsHistory(boolean history) {
        // The parameter history is the boolean argument here and shadows the int field of the same
        // name. The unqualified isHistory on the left is the boolean field, so the int field is
        // left untouched.
        isHistory = history;
    }

    private boolean isHistory;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public int getHistory() {
        return history;
    }

    public void setHistory(int history) {
        this.history = history;
    }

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

    public String getMeetingPresenter() {
        return meetingPresenter;
    }

    public void setMeetingPresenter(String meetingPresenter) {
        this.meetingPresenter = meetingPresenter;
    }

    public String getMeetingDataStr() {
        return meetingDataStr;
    }

    public void setMeetingDataStr(String meetingDataStr) {
        this.meetingDataStr = meetingDataStr;
    }

    public String getCheckInState() {
        return checkInState;
    }

    public void setCheckInState(String checkInState) {
        this.checkInState = checkInState;
    }

    private String meetingPresenter;
    private String meetingDataStr;
    /*2-无须签到  1-请签到  0-已签到*/
    private String checkInState;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }
}
