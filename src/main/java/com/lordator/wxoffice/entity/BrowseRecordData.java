/*
 * Holds one viewing record for a multi-item adapter as four String properties. getItemType always
 * gives the same constant, so every row uses one layout.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One viewer of a training.
 */
public class BrowseRecordData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    private String realName;
    private String organizationName;
    /**
     * Kept as display text; no date parsing or ordering happens here, so any sort on it is by
     * string.
     */
    private String browseDateStr;
    /**
     * picture is a String and stays null if never set.
     */
    private String picture;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
