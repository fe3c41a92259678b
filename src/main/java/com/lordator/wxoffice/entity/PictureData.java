/*
 * Holds the server address of one training picture as a single fileUrl string.
 */
package com.lordator.wxoffice.entity;

/**
 * A training picture.
 */
public class PictureData extends Data {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
