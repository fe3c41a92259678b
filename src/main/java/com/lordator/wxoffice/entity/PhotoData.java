/*
 * Describes one image entry in a list. It keeps the server addresses and a local path side by
 * side, plus two int markers, flug and state, that start at 0. One object can therefore stand for
 * an image held on the server or one known only by its local path.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An image: url/fileUrl on the server, url01 a local path; flug and state are client-side only.
 */
public class PhotoData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    /**
     * url and fileUrl are separate fields, so code that shows the picture must choose which one to
     * read.
     */
    private String url;
    private String fileUrl;
    private String url01;
    private int flug;
    private int state;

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

    public String getUrl01() {
        return url01;
    }

    public void setUrl01(String url01) {
        this.url01 = url01;
    }

    public int getFlug() {
        return flug;
    }

    public void setFlug(int flug) {
        this.flug = flug;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
