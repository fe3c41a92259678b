/*
 * Holds one listed file's name, path and int fileType for a multi-item adapter that gets the same
 * item type for every row.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A duty document (fileType 1 = image).
 */
public class FileListData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    private String fileName;
    private String filePath;
    /**
     * Defaults to 0 when unset; any branching on it happens outside this class.
     */
    private int fileType;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
