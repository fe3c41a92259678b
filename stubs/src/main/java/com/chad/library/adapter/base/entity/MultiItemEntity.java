// Stand-in for BRVAH (com.chad.library.adapter.base): a row item that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
