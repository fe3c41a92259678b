/*
 * Wraps a listN string together with a list of MyDiscussData entries, as a persistable,
 * serializable Data subclass.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

public class DiscussListData extends Data {

    public String getListN() {
        return listN;
    }

    public void setListN(String listN) {
        this.listN = listN;
    }

    private String listN;
    /**
     * list stays null until set, so check it before iterating.
     */
    private List<MyDiscussData> list;

    public List<MyDiscussData> getList() {
        return list;
    }

    public void setList(List<MyDiscussData> list) {
        this.list = list;
    }
}
