/*
 * Holds one review comment: a numeric state, review date, reviewer id and real name, the review
 * text, a picture string and two preserve slots. It reports one fixed item type to the multi-item
 * list adapter. As a Data subclass it can be persisted and serialized.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DiscussData extends Data implements MultiItemEntity {

    /**
     * Returned for every instance, so all discussion items share one adapter view type.
     */
    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    /**
     * state defaults to 0 when never set.
     */
    private int state;
    private String reviewDate;
    /**
     * preserve02 and preserve05 are the only preserve slots this class carries, and their meaning
     * is not defined here.
     */
    private String preserve02;
    private String reviewUserId;
    private String realName;
    private String reviewContent;
    /**
     * picture is a single string, not a list of images.
     */
    private String picture;
    private String preserve05;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public String getPreserve02() {
        return preserve02;
    }

    public void setPreserve02(String preserve02) {
        this.preserve02 = preserve02;
    }

    public String getReviewUserId() {
        return reviewUserId;
    }

    public void setReviewUserId(String reviewUserId) {
        this.reviewUserId = reviewUserId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPreserve05() {
        return preserve05;
    }

    public void setPreserve05(String preserve05) {
        this.preserve05 = preserve05;
    }
}
