/*
 * Holds one plan item of a report in two roles at once: fname and ms as received, and name,
 * edittext, workPlan, colorNum and state as working values while the item is edited. Keeping both
 * in one object lets an editing list change an item in place, without building a separate edit
 * model.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A plan item of a report: fname (owners as JSON array text) and ms from the server; name,
 * edittext, workPlan, colorNum and state are used while editing.
 */
public class WorkPlanData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    /**
     * The owners arrive as one string, so any per-owner work first needs a JSON parse, which fails
     * on blank or malformed text.
     */
    private String fname;
    private String ms;
    private String name;
    private String edittext;
    private String workPlan;
    private int colorNum;
    private int state;

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEdittext() {
        return edittext;
    }

    public void setEdittext(String edittext) {
        this.edittext = edittext;
    }

    public String getWorkPlan() {
        return workPlan;
    }

    public void setWorkPlan(String workPlan) {
        this.workPlan = workPlan;
    }

    public int getColorNum() {
        return colorNum;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
