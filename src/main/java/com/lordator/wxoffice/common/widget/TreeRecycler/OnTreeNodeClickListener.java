/*
 * Callback receiving the clicked tree Node and its list position.
 */
package com.lordator.wxoffice.common.widget.TreeRecycler;

public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
