/*
 * Holds one group's name and numbers for a multi-item adapter that uses the same item type for
 * every row.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A chat group row.
 */
public class GroupInfoData extends Data implements MultiItemEntity {

    public static final int CLICK_ITEM_CHILD_VIEW = 1;

    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

    private String name;
    /**
     * numbers is a String, so it needs parsing before any arithmetic.
     */
    private String numbers;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }
}
