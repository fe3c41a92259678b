/*
 * Describes one task row: name, due-time text, ids, creator name and organ, state and role. It
 * appears inside TaskCountData and TaskInforData lists. getItemType returns 1 for every instance,
 * so a multi-item adapter uses one layout whatever the state or role.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TaskData extends Data implements MultiItemEntity {
    public static final int CLICK_ITEM_CHILD_VIEW = 1;
    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }


    private String tsName;
    private String tdTime;
    private String tname;
    private String tid;
    private String tcName;
    private String tcOrgan;
    /**
     * A String state with no validation, so any text, including null, is stored and returned
     * unchanged.
     */
    private String tstate;
    /**
     * Role is plain text. Any permission decision based on it is made by callers, not here.
     */
    private String role;

    public String getTstate() {
        return tstate;
    }

    public void setTstate(String tstate) {
        this.tstate = tstate;
    }

    public String getTdTime() {
        return tdTime;
    }

    public void setTdTime(String tdTime) {
        this.tdTime = tdTime;
    }

    public String getTsName() {
        return tsName;
    }

    public void setTsName(String tsName) {
        this.tsName = tsName;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getTcName() {
        return tcName;
    }

    public void setTcName(String tcName) {
        this.tcName = tcName;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTcOrgan() {
        return tcOrgan;
    }

    public void setTcOrgan(String tcOrgan) {
        this.tcOrgan = tcOrgan;
    }

}
