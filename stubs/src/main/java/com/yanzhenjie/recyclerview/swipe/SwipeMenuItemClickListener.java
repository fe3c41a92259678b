// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe): told when a menu button of a row is tapped.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
