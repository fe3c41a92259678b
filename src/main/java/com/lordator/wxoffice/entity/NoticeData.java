/*
 * Describes one notice entry for a multi-item list adapter: path, cover, id and title, a category
 * code, a raw date and a display date string, and an organization name. getItemType returns the
 * same constant for every instance, so the adapter uses a single layout. All fields are
 * independent Strings with no derived values.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NoticeData extends Data implements MultiItemEntity {
    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    private String newsPath;
    /**
     * Compared as text, so "1" and "2" are the values to test. Any other value, or null, matches
     * neither case.
     */
    private String categoryType; //1为图文2为简单文本
    private String fileCover;

    private String newsId;
    private String newsTitle;

    /**
     * Set separately from trainDateStr. Changing one never updates the other, so callers must set
     * both if both are shown.
     */
    private String trainDate;
    private String trainDateStr; //时间
    private String organizationName; //创建人姓名

    public String getNewsPath() {
        return newsPath;
    }

    public void setNewsPath(String newsPath) {
        this.newsPath = newsPath;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getFileCover() {
        return fileCover;
    }

    public void setFileCover(String fileCover) {
        this.fileCover = fileCover;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getTrainDate() {
        return trainDate;
    }

    public void setTrainDate(String trainDate) {
        this.trainDate = trainDate;
    }

    public String getTrainDateStr() {
        return trainDateStr;
    }

    public void setTrainDateStr(String trainDateStr) {
        this.trainDateStr = trainDateStr;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }
}
