/*
 * Holds one album: its type, name, count, owner, cover URL, id, a flag string and a list of
 * AlbumInforData entries. It reports a single fixed item type to the multi-item list adapter. As a
 * Data subclass it can be stored through LitePal and serialized.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AlbumData extends Data implements MultiItemEntity {

    /**
     * Returned for every instance, so all albums share one adapter view type.
     */
    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    private String atype;
    private String aname;
    private String apNum;
    private String abelong;
    /**
     * isBJ is held as a String, not a boolean, so readers compare its text.
     */
    private String isBJ;
    /**
     * listZP stays null until set, and getListZP hands back the stored list itself rather than a
     * copy.
     */
    private List<AlbumInforData> listZP;

    public String getAtype() {
        return atype;
    }

    public void setAtype(String atype) {
        this.atype = atype;
    }

    public List<AlbumInforData> getListZP() {
        return listZP;
    }

    public void setListZP(List<AlbumInforData> listZP) {
        this.listZP = listZP;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public String getApNum() {
        return apNum;
    }

    public void setApNum(String apNum) {
        this.apNum = apNum;
    }

    public String getAbelong() {
        return abelong;
    }

    public void setAbelong(String abelong) {
        this.abelong = abelong;
    }

    public String getAcUrl() {
        return acUrl;
    }

    public void setAcUrl(String acUrl) {
        this.acUrl = acUrl;
    }

    private String acUrl;
    private String aid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getIsBJ() {
        return isBJ;
    }

    public void setIsBJ(String isBJ) {
        this.isBJ = isBJ;
    }
}
