/*
 * Top-level task container holding two count strings, listN and num, a name sname, and two
 * independent lists of TaskInforData groups, listS and taskList.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

public class TaskListData extends Data {

    /**
     * listN : 4
     * sname : 草稿箱
     * listS
     */


    private String listN;
    private String sname;
    /**
     * Separate from listN. Neither value is derived from the other or from either list's size.
     */
    private String num;
    /**
     * Shares its element type with taskList, but the two are separate fields. Filling one leaves
     * the other null.
     */
    private List<TaskInforData> listS;

    private List<TaskInforData> taskList;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<TaskInforData> getListS() {
        return listS;
    }

    public void setListS(List<TaskInforData> listS) {
        this.listS = listS;
    }

    public String getListN() {
        return listN;
    }

    public void setListN(String listN) {
        this.listN = listN;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public List<TaskInforData> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskInforData> taskList) {
        this.taskList = taskList;
    }
}
