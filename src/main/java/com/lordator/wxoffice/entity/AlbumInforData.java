/*
 * Carries one album entry for a multi-item RecyclerView adapter. All fields are plain bean
 * properties, and getItemType always returns the same constant, so every entry uses one item
 * layout.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An album photo (pid, url, like count PFNum, liked-by-me isPF) or a local upload slot
 * (path, flug, state).
 */
public class AlbumInforData extends Data implements MultiItemEntity {

    /**
     * The only view type, returned for every instance whatever its field values.
     */
    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    private String pid;
    private String url;
    /**
     * PFNum and isPF are Strings, so any count or flag test must compare or parse the text.
     */
    private String PFNum;
    private String isPF;
    private String path;
    /**
     * flug and state are ints that start at 0; this class gives them no other meaning.
     */
    private int flug;
    private int state;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPFNum() {
        return PFNum;
    }

    public void setPFNum(String PFNum) {
        this.PFNum = PFNum;
    }

    public String getIsPF() {
        return isPF;
    }

    public void setIsPF(String isPF) {
        this.isPF = isPF;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
