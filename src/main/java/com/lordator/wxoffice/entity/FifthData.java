/*
 * Holds a person entry for a multi-item adapter with two groups of String fields: userId,
 * userName, color and portraitUrl in one, and participantUserId, realName and picture in the
 * other. Nothing links the groups, so setting userId does not set participantUserId. getItemType
 * returns one constant for every instance.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A picked person, stored with LitePal (userId, userName, color, portraitUrl), or an event handler
 * from the server (participantUserId, realName, picture).
 */
public class FifthData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    /**
     * userId and participantUserId are separate fields, so code that reads one must know which
     * group the instance was filled with.
     */
    private String userId;
    private String userName;
    /**
     * color is a String, with no parsing here.
     */
    private String color;
    private String portraitUrl;
    private String participantUserId;
    private String realName;
    /**
     * picture and portraitUrl are likewise separate fields.
     */
    private String picture;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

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
}
