/*
 * Holds one row under a task, which may describe a person (name, urlColour, url) or a file
 * (fileName, url), plus wcDate. All rows share one class and report item type 1, so the screen
 * decides which fields to show.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A person or file row of a task (assignee, copy-to, completion or attachment).
 */
public class TaskList extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    private String name;
    private String urlColour;
    /**
     * Both kinds of row use url, so what it points to depends on which list the row sits in.
     */
    private String url;
    private String fileName;
    private String wcDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlColour() {
        return urlColour;
    }

    public void setUrlColour(String urlColour) {
        this.urlColour = urlColour;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getWcDate() {
        return wcDate;
    }

    public void setWcDate(String wcDate) {
        this.wcDate = wcDate;
    }
}
