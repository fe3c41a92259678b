/*
 * Groups TaskData rows under a title and a proceId, with a count string listN. TaskListData holds
 * these groups in its listS and taskList.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

public class TaskInforData extends Data {

    /**
     * title : 执行中
     * listRW
     * proceId : zhx
     */

    private String title;
    private String proceId;
    /**
     * Text count kept separately from listRW. An empty or null list does not change it.
     */
    private String listN;

    private List<TaskData> listRW;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProceId() {
        return proceId;
    }

    public void setProceId(String proceId) {
        this.proceId = proceId;
    }

    public String getListN() {
        return listN;
    }

    public void setListN(String listN) {
        this.listN = listN;
    }

    public List<TaskData> getListRW() {
        return listRW;
    }

    public void setListRW(List<TaskData> listRW) {
        this.listRW = listRW;
    }
}
