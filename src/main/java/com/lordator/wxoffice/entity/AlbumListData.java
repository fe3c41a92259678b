/*
 * Holds one album category: a type and its name, a URL, a listN string and the AlbumData albums
 * under it. It reports one fixed item type to the multi-item adapter and, as a Data subclass, can
 * be persisted and serialized.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AlbumListData extends Data implements MultiItemEntity {

    /**
     * Returned for every instance, so all category items share one adapter view type.
     */
    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    private String aurl;

    public String getAurl() {
        return aurl;
    }

    public void setAurl(String aurl) {
        this.aurl = aurl;
    }

    public String getListN() {
        return listN;
    }

    public void setListN(String listN) {
        this.listN = listN;
    }

    private String listN;
    private String atype;
    private String atypeName;
    /**
     * listXC stays null until set, so check it before iterating.
     */
    private List<AlbumData> listXC;

    public String getAtype() {
        return atype;
    }

    public void setAtype(String atype) {
        this.atype = atype;
    }

    public String getAtypeName() {
        return atypeName;
    }

    public void setAtypeName(String atypeName) {
        this.atypeName = atypeName;
    }

    public List<AlbumData> getListXC() {
        return listXC;
    }

    public void setListXC(List<AlbumData> listXC) {
        this.listXC = listXC;
    }


}
