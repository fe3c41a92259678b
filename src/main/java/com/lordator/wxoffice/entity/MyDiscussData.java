/*
 * Describes one entry in a discussion-style list. It carries author details (name, organ,
 * urlColour), timing (createAt, Date) and several id-and-title pairs, and it reports a fixed view
 * type to the BaseRecyclerViewAdapterHelper multi-item adapter. No code here chooses which id pair
 * is filled; each getter simply returns whatever was last set, or null.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyDiscussData extends Data implements MultiItemEntity {

    /**
     * The only view type this class ever reports. Any adapter layout keyed to type 1 is used for
     * every instance.
     */
    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    /**
     * rpTitle : 日报（样例）
     * rpType : 1
     * createAt : 11：24:14
     * rvType : 1
     * rpid : f3d303fa01ea51dde25a5b4811f6f810
     */

    private String rpTitle;
    private String urlColour;
    private String name;
    private String organ;
    private String createAt;
    /**
     * Holds text, not a java.util.Date, which is not imported here, so the name refers only to
     * this String field.
     */
    private String Date;
    /**
     * Type codes are Strings, so comparisons must use text such as "1", not the int 1.
     */
    private String rpType;
    private String rvType;
    /**
     * Each of these ids (rpid, taid, tkid, eid, cid) is stored next to its own title field.
     * Setting one pair leaves the others unchanged.
     */
    private String rpid;
    private String taid;
    private String taTitle;
    private String tacover;
    private String tkid;
    private String tkTitle;
    private String eid;
    private String etitle;
    private String cid;
    private String ctitle;
    private String ecover;

    /**
     * Free text body of the entry. It is never trimmed or validated.
     */
    private String content;


    public String getRpTitle() {
        return rpTitle;
    }

    public void setRpTitle(String rpTitle) {
        this.rpTitle = rpTitle;
    }

    public String getUrlColour() {
        return urlColour;
    }

    public void setUrlColour(String urlColour) {
        this.urlColour = urlColour;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgan() {
        return organ;
    }

    public void setOrgan(String organ) {
        this.organ = organ;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRpType() {
        return rpType;
    }

    public void setRpType(String rpType) {
        this.rpType = rpType;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        // The parameter is lowercase date and the field is capitalised Date, so this unqualified
        // assignment reaches the field without needing this.
        Date = date;
    }

    public String getRvType() {
        return rvType;
    }

    public void setRvType(String rvType) {
        this.rvType = rvType;
    }

    public String getRpid() {
        return rpid;
    }

    public void setRpid(String rpid) {
        this.rpid = rpid;
    }

    public String getTaid() {
        return taid;
    }

    public void setTaid(String taid) {
        this.taid = taid;
    }

    public String getTaTitle() {
        return taTitle;
    }

    public void setTaTitle(String taTitle) {
        this.taTitle = taTitle;
    }

    public String getTacover() {
        return tacover;
    }

    public void setTacover(String tacover) {
        this.tacover = tacover;
    }

    public String getTkid() {
        return tkid;
    }

    public void setTkid(String tkid) {
        this.tkid = tkid;
    }

    public String getTkTitle() {
        return tkTitle;
    }

    public void setTkTitle(String tkTitle) {
        this.tkTitle = tkTitle;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getEtitle() {
        return etitle;
    }

    public void setEtitle(String etitle) {
        this.etitle = etitle;
    }

    public String getEcover() {
        return ecover;
    }

    public void setEcover(String ecover) {
        this.ecover = ecover;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCtitle() {
        return ctitle;
    }

    public void setCtitle(String ctitle) {
        this.ctitle = ctitle;
    }
}
