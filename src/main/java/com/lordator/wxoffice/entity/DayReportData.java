/*
 * Pairs a String listN with a list of ReportData items.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

/**
 * Report group: count listN and the reports listBG.
 */
public class DayReportData extends Data {

    /**
     * A String, so using it as a number needs parsing.
     */
    private String listN;
    /**
     * Null until set; no empty list is created here.
     */
    private List<ReportData> listBG;

    public String getListN() {
        return listN;
    }

    public void setListN(String listN) {
        this.listN = listN;
    }

    public List<ReportData> getListBG() {
        return listBG;
    }

    public void setListBG(List<ReportData> listBG) {
        this.listBG = listBG;
    }
}
