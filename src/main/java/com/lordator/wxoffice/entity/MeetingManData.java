/*
 * Describes one person in a meeting's viewer or sign-in list: identity and organisation, when they
 * browsed, their check-in state and time, the place, and a photo, a file link and a remark. It
 * implements MultiItemEntity so the rows can feed a multi-type list adapter, and every row reports
 * the same type.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A meeting viewer or participant with sign-in state, place, photo and remark.
 */
public class MeetingManData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    /**
     * The participant id is a String, so compare it with equals, not with ==.
     */
    private String participantUserId;
    private String realName;
    private String picture;
    private String organizationName;
    private String browseDateStr;
    /**
     * This is an int, so a row whose state was never set reads as 0. The browse and check-in dates
     * next to it are plain text, not date objects, so comparing them needs parsing first.
     */
    private int checkInState;
    private String checkInDateStr;
    private String place;
    /**
     * picture, fileUrl and photoPath are three separate references, and setting one does not fill
     * the others, so display code must choose which one to read.
     */
    private String fileUrl;
    private String remark;
    private String photoPath;

    public String getParticipantUserId() {
        return participantUserId;
    }

    public void setParticipantUserId(String participantUserId) {
        this.participantUserId = participantUserId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getBrowseDateStr() {
        return browseDateStr;
    }

    public void setBrowseDateStr(String browseDateStr) {
        this.browseDateStr = browseDateStr;
    }

    public int getCheckInState() {
        return checkInState;
    }

    public void setCheckInState(int checkInState) {
        this.checkInState = checkInState;
    }

    public String getCheckInDateStr() {
        return checkInDateStr;
    }

    public void setCheckInDateStr(String checkInDateStr) {
        this.checkInDateStr = checkInDateStr;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
