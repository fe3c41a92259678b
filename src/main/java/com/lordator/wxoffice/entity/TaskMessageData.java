/*
 * Describes one reply message on a task: sender realName, urlColour, reply date string, message
 * text and an int state. getItemType returns 1 for every instance, so every message uses the same
 * adapter layout.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TaskMessageData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;
    private String urlColour;
    private String realName;
    private String replyDateStr;
    private String replyMessage;
    /**
     * Defaults to 0 if setState is never called, so an unset state cannot be told apart from an
     * explicit 0.
     */
    private int state;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUrlColour() {
        return urlColour;
    }

    public void setUrlColour(String urlColour) {
        this.urlColour = urlColour;
    }

    public String getReplyDateStr() {
        return replyDateStr;
    }

    public void setReplyDateStr(String replyDateStr) {
        this.replyDateStr = replyDateStr;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public void setReplyMessage(String replyMessage) {
        this.replyMessage = replyMessage;
    }
}
