/*
 * Carries the summary of one work report for a list row: rid, cdate, title, uname and orname, all
 * as strings. It reports item type 1 so that a multi-type adapter can hold it.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One work report in a list.
 */
public class ReportData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    private String rid;
    /**
     * cdate is kept as text, so sorting on it is lexicographic, not chronological, unless it is
     * parsed first.
     */
    private String cdate;
    private String title;
    private String uname;
    private String orname;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getOrname() {
        return orname;
    }

    public void setOrname(String orname) {
        this.orname = orname;
    }
}
