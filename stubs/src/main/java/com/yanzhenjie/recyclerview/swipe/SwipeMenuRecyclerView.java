// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe): RecyclerView whose rows report taps and, swiped sideways, show their menu buttons beside the row.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public class SwipeMenuRecyclerView extends RecyclerView {
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator menuCreator;
    private SwipeItemClickListener itemClickListener;
    private SwipeMenuItemClickListener menuItemClickListener;
    private PopupWindow menuWindow;
    private float downX, downY;

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Watches touches without taking them: a tap clicks the row, a sideways swipe opens its menu
        // (swiping left shows the right menu, swiping right the left one).
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = e.getX();
                    downY = e.getY();
                } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                    View row = findChildViewUnder(downX, downY);
                    int position = row == null ? NO_POSITION : getChildAdapterPosition(row);
                    float dx = e.getX() - downX, dy = e.getY() - downY;
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (position == NO_POSITION) {
                        return false;
                    } else if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) {
                        if (itemClickListener != null) itemClickListener.onItemClick(row, position);
                    } else if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
                        openMenu(position, dx < 0 ? RIGHT_DIRECTION : LEFT_DIRECTION);
                    }
                }
                return false;
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setSwipeItemClickListener(SwipeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    /** Shows the row's menu for that side (made by the creator) as buttons over the row's edge. */
    public void openMenu(final int adapterPosition, final int direction) {
        closeMenu();
        ViewHolder holder = findViewHolderForAdapterPosition(adapterPosition);
        if (menuCreator == null || holder == null) return;
        SwipeMenu left = new SwipeMenu(), right = new SwipeMenu();
        menuCreator.onCreateMenu(left, right, holder.getItemViewType());
        List<SwipeMenuItem> items = (direction == LEFT_DIRECTION ? left : right).items;
        if (items.isEmpty()) return;
        View row = holder.itemView;
        // Unlike the library, which slides the row's content aside to uncover its menu, this stub
        // lays the buttons in a PopupWindow drawn over the row's edge, and the row itself does not
        // move.
        LinearLayout bar = new LinearLayout(getContext());
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setBackgroundColor(item.backgroundColor);
            button.setGravity(Gravity.CENTER);
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickMenuItem(adapterPosition, direction, menuPosition);
                }
            });
            int height = item.height == ViewGroup.LayoutParams.MATCH_PARENT ? row.getHeight() : item.height;
            bar.addView(button, new LinearLayout.LayoutParams(item.width, height));
        }
        bar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        menuWindow = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuWindow.showAsDropDown(row, direction == LEFT_DIRECTION ? 0 : row.getWidth() - bar.getMeasuredWidth(), -row.getHeight());
    }

    /** What a tap on a menu button does: the listener gets the row's adapter position and the button's index. */
    public void clickMenuItem(int adapterPosition, int direction, int menuPosition) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onItemClick(new SwipeMenuBridge(this, direction, adapterPosition, menuPosition));
        }
    }

    void closeMenu() {
        if (menuWindow != null) menuWindow.dismiss();
        menuWindow = null;
    }
}
