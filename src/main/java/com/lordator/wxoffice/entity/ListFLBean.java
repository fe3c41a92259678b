/*
 * Holds one group row of the attendance statistics: its listName, listN, listType and the
 * ListRBeanData rows nested under it. It is a plain bean that is filled and read only through its
 * getters and setters.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Attendance statistics group: name, count and the people in it.
 */
public class ListFLBean extends Data implements MultiItemEntity {

    /**
     * Every instance reports item type 1, the same value ListRBeanData returns, so a multi-type
     * adapter cannot tell a group from its children by type alone.
     */
    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    private String listName;
    private String listN;
    private String listType;
    private List<ListRBeanData> listR;

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getListN() {
        return listN;
    }

    public void setListN(String listN) {
        this.listN = listN;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public List<ListRBeanData> getListR() {
        return listR;
    }

    public void setListR(List<ListRBeanData> listR) {
        this.listR = listR;
    }
}
