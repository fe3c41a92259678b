/*
 * Represents one person row that several lists share. Server fields identify and describe the
 * person, while no, checked and state hold the selection for the screen showing the list. Because
 * one object carries both kinds of field, moving it between lists carries its checked flag along
 * unless the flag is reset.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A person: contact, participant or report recipient (content/receiveDataStr are the reply).
 * no, checked and state are client-side only.
 */
public class NameData extends Data implements MultiItemEntity {

    /**
     * Every row reports item type 1, so a multi-type adapter gives all of them the same layout.
     */
    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    /**
     * uid and cuTableId are two independent identifier fields, and neither is derived from the
     * other.
     */
    private String uid;
    private String cuTableId;
    private String name;
    private String organ;
    private String phone;
    private String urlColour;
    private String picture;
    private String content;
    private String receiveDataStr;
    private String no;
    /**
     * A new instance starts unchecked (false) with state 0, the Java defaults. A fresh list
     * therefore shows nothing selected until setChecked is called.
     */
    private boolean checked;
    private int state;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCuTableId() {
        return cuTableId;
    }

    public void setCuTableId(String cuTableId) {
        this.cuTableId = cuTableId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUrlColour() {
        return urlColour;
    }

    public void setUrlColour(String urlColour) {
        this.urlColour = urlColour;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReceiveDataStr() {
        return receiveDataStr;
    }

    public void setReceiveDataStr(String receiveDataStr) {
        this.receiveDataStr = receiveDataStr;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
