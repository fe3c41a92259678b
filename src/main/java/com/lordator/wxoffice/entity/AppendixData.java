/*
 * Carries one attachment entry for a multi-item adapter, with two overlapping groups of String
 * fields and an int flug. getItemType returns the same constant for every instance, so all rows
 * share one layout.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An attachment: server url/fileUrl and names; name, path and flug describe a local file to upload.
 */
public class AppendixData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    /**
     * url and fileUrl are separate fields; setting one never fills the other.
     */
    private String url;
    private String fileUrl;
    private String fileName;
    private String appendixName;
    /**
     * fileType is a String here, while FileData and FileListData hold an int fileType, so the
     * values are not interchangeable without parsing.
     */
    private String fileType;
    private String name;
    private String path;
    /**
     * Starts at 0 when never set; no other value is given meaning in this class.
     */
    private int flug;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAppendixName() {
        return appendixName;
    }

    public void setAppendixName(String appendixName) {
        this.appendixName = appendixName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFlug() {
        return flug;
    }

    public void setFlug(int flug) {
        this.flug = flug;
    }
}
