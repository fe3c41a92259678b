/*
 * Holds the full detail of one task. This covers creator and timing text, priority, description
 * and content, several people lists of TaskList (listFZ, listCS, listWC, listFTP), review entries
 * as DiscussData, photos as PhotoData, and per-state TaskCountData groups that each carry their
 * own TaskData rows. Every field is independent and null until set, with no logic linking the
 * lists, counts and flags. getItemType returns 1 for every instance for the multi-item adapter.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TheTaskData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;
    /**
     * Kept as text rather than a boolean, so callers must compare its String value. Null is stored
     * and returned unchanged.
     */
    private String isButton;
    private String tdTime;
    private String tcDate;
    /**
     * These three lists share the TaskList element type but are set separately. A person can
     * appear in more than one, since nothing removes duplicates.
     */
    private List<TaskList> listFZ; //负责人
    private List<TaskList> listCS; //参与人
    private List<TaskList> listWC; //完成人
    private String tcName; //创建人姓名
    private String role;
    private String tname;
    private String taskId;
    private String descr;
    private String name;
    private String url;
    private String urlColour;

    public List<DiscussData> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<DiscussData> reviewList) {
        this.reviewList = reviewList;
    }

    /**
     * Declared after its accessors, which Java allows. It is null until setReviewList is called.
     */
    private List<DiscussData> reviewList;
    private String tprio;
    private String content;
    private String hfDate;
    /**
     * Photo entries, independent of url, which is a separate single String.
     */
    private List<PhotoData> listTP;

    public List<TaskCountData> getListRWTJ() {
        return listRWTJ;
    }

    public void setListRWTJ(List<TaskCountData> listRWTJ) {
        this.listRWTJ = listRWTJ;
    }

    /**
     * Each TaskCountData entry carries its own TaskData rows, so this field gives a grouped view
     * of tasks alongside this task's own fields.
     */
    private List<TaskCountData> listRWTJ;
    /**
     * Despite the list prefix, listZ and listW are single Strings, not collections, so callers
     * read them as text values.
     */
    private String listZ;
    private String listW;

    public String getListZ() {
        return listZ;
    }

    public void setListZ(String listZ) {
        this.listZ = listZ;
    }

    public String getListW() {
        return listW;
    }

    public void setListW(String listW) {
        this.listW = listW;
    }

    public List<TaskList> getListFTP() {
        return listFTP;
    }

    public void setListFTP(List<TaskList> listFTP) {
        this.listFTP = listFTP;
    }


    /**
     * Uses the same TaskList type as the three people lists above, but is filled separately
     * through setListFTP.
     */
    private List<TaskList> listFTP;


    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }


    public List<TaskList> getListFZ() {
        return listFZ;
    }

    public void setListFZ(List<TaskList> listFZ) {
        this.listFZ = listFZ;
    }

    public List<TaskList> getListCS() {
        return listCS;
    }

    public void setListCS(List<TaskList> listCS) {
        this.listCS = listCS;
    }

    public List<TaskList> getListWC() {
        return listWC;
    }

    public void setListWC(List<TaskList> listWC) {
        this.listWC = listWC;
    }

    public String getTcName() {
        return tcName;
    }

    public void setTcName(String tcName) {
        this.tcName = tcName;
    }

    public String getTcDate() {
        return tcDate;
    }

    public void setTcDate(String tcDate) {
        this.tcDate = tcDate;
    }


    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }
    public String getTprio() {
        return tprio;
    }

    public void setTprio(String tprio) {
        this.tprio = tprio;
    }

    public String getTdTime() {
        return tdTime;
    }

    public void setTdTime(String tdTime) {
        this.tdTime = tdTime;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlColour() {
        return urlColour;
    }

    public void setUrlColour(String urlColour) {
        this.urlColour = urlColour;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHfDate() {
        return hfDate;
    }

    public void setHfDate(String hfDate) {
        this.hfDate = hfDate;
    }

    public List<PhotoData> getListTP() {
        return listTP;
    }

    public void setListTP(List<PhotoData> listTP) {
        this.listTP = listTP;
    }


    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getIsButton() {
        return isButton;
    }

    public void setIsButton(String isButton) {
        this.isButton = isButton;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Declared at the end of the class but behaves like any other field: null until setCstate
     * runs, with no validation of its value.
     */
    private String cstate;

    public String getCstate() {
        return cstate;
    }

    public void setCstate(String cstate) {
        this.cstate = cstate;
    }
}
