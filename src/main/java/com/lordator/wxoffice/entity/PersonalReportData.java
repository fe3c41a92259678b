/*
 * Describes one report group. It holds cid, cname, listN, listType, the znum and tnum count
 * strings, and a listBG list of ReportData, and ReportListData keeps a list of these groups. It
 * implements MultiItemEntity with a fixed item type of 1. The field declarations are interleaved
 * with the accessors, which has no effect on behaviour.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PersonalReportData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    private String listN;
    private String cid;
    private String cname;
    private String listType;

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * znum and tnum are counts kept as text. Nothing here checks them against the size of listBG
     * or parses them.
     */
    private String znum;

    public String getZnum() {
        return znum;
    }

    public void setZnum(String znum) {
        this.znum = znum;
    }

    public String getTnum() {
        return tnum;
    }

    public void setTnum(String tnum) {
        this.tnum = tnum;
    }

    private String tnum;
    /**
     * Stays null until setListBG is called. An empty list and a null list are both passed through
     * as given.
     */
    private List<ReportData> listBG;

    public List<ReportData> getListBG() {
        return listBG;
    }

    public void setListBG(List<ReportData> listBG) {
        this.listBG = listBG;
    }

    public String getListN() {
        return listN;
    }

    public void setListN(String listN) {
        this.listN = listN;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
