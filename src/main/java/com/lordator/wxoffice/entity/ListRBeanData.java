/*
 * Holds one person row inside an attendance statistics group: name, organ, a url and urlColour
 * pair, and the CountData entries in listW. Because it is a MultiItemEntity, a multi-type adapter
 * list can hold it next to the ListFLBean group rows.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A person in an attendance statistics group, with his days in it (listW).
 */
public class ListRBeanData extends Data implements MultiItemEntity {

    /**
     * Always 1, the same value ListFLBean returns, so item type alone does not separate person
     * rows from group rows.
     */
    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    private String name;
    private String organ;
    private String url;
    private String urlColour;
    private List<CountData> listW;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlColour() {
        return urlColour;
    }

    public void setUrlColour(String urlColour) {
        this.urlColour = urlColour;
    }

    public List<CountData> getListW() {
        return listW;
    }

    public void setListW(List<CountData> listW) {
        this.listW = listW;
    }
}
