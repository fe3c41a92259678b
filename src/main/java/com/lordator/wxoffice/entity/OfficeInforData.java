/*
 * Describes one office resource tile: an id and a name from the server, plus a colour and a link
 * kept in preserve04 and preserve05. All four fields are strings, and nothing here checks that the
 * link is well formed or that the colour text parses.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One office resource (preserve04 colour, preserve05 link).
 */
public class OfficeInforData extends Data implements MultiItemEntity {

    /**
     * The type is fixed at 1 for every resource, so all tiles share one layout in a multi-type
     * adapter.
     */
    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    private String resourceId;
    private String resourceName;
    private String preserve04;
    private String preserve05;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getPreserve04() {
        return preserve04;
    }

    public void setPreserve04(String preserve04) {
        this.preserve04 = preserve04;
    }

    public String getPreserve05() {
        return preserve05;
    }

    public void setPreserve05(String preserve05) {
        this.preserve05 = preserve05;
    }
}
