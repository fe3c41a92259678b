// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe): told when a row is tapped.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;

public interface SwipeItemClickListener {
    void onItemClick(View itemView, int position);
}
