/*
 * Top-level container for report data. It holds the tnum and znum count strings and two separate
 * lists: listJG of PersonalReportData groups, each with its own listBG, and listFL of
 * DayReportData. The counts here are stored on their own, and no code derives them from the lists
 * or from the counts inside each group.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

public class ReportListData extends Data {
    private String tnum;
    private String znum;
    private List<PersonalReportData> listJG;

    public List<PersonalReportData> getListJG() {
        return listJG;
    }

    public void setListJG(List<PersonalReportData> listJG) {
        this.listJG = listJG;
    }

    public String getTnum() {
        return tnum;
    }

    public void setTnum(String tnum) {
        this.tnum = tnum;
    }

    public String getZnum() {
        return znum;
    }

    public void setZnum(String znum) {
        this.znum = znum;
    }

    public List<DayReportData> getListFL() {
        return listFL;
    }

    public void setListFL(List<DayReportData> listFL) {
        this.listFL = listFL;
    }

    /**
     * Declared after its accessors, which Java allows. It remains null until setListFL is called.
     */
    private List<DayReportData> listFL;

}
