/*
 * Holds one attached file for a multi-item adapter: an int fileType, a fileUrl and an
 * appendixName, with one item type for all rows.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An attached file (fileType 1 image, 2/3 audio/video, 9 other, else document).
 */
public class FileData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    /**
     * An int that starts at 0 when never set; this class maps no value to a kind of file.
     */
    private int fileType;
    private String fileUrl;
    private String appendixName;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getAppendixName() {
        return appendixName;
    }

    public void setAppendixName(String appendixName) {
        this.appendixName = appendixName;
    }
}
