/*
 * Groups TaskData rows under a state label (tstate, tstname), with a count string listN.
 * TheTaskData holds a list of these through listRWTJ.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

public class TaskCountData extends Data{

    /**
     * tstate : 待执行
     * listRW
     * tstname : 待执行
     */

    private String tstate;
    private String tstname;
    /**
     * A count kept as text. Nothing ties it to the size of listRW.
     */
    private String listN;
    /**
     * Null until it is set. Each TaskData row also has its own tstate, which is not checked
     * against this group's tstate.
     */
    private List<TaskData> listRW;

    public List<TaskData> getListRW() {
        return listRW;
    }

    public void setListRW(List<TaskData> listRW) {
        this.listRW = listRW;
    }

    public String getTstate() {
        return tstate;
    }

    public void setTstate(String tstate) {
        this.tstate = tstate;
    }

    public String getTstname() {
        return tstname;
    }

    public void setTstname(String tstname) {
        this.tstname = tstname;
    }

    public String getListN() {
        return listN;
    }

    public void setListN(String listN) {
        this.listN = listN;
    }


}
