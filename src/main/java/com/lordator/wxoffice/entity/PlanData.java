/*
 * Carries no fields of its own beyond Data and reports the fixed item type 1 to the multi-item
 * adapter.
 */
package com.lordator.wxoffice.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlanData extends Data implements MultiItemEntity {
    public static final int CLICK_ITEM_CHILD_VIEW = 1;
    @Override
    public int getItemType() {
        return CLICK_ITEM_CHILD_VIEW;
    }

}
