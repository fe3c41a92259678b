/*
 * Draws a vertical column of text rows from a WheelAdapter, with the current item centred between
 * two divider lines, and turns vertical drags into item changes. Touch moves add to a pixel
 * offset. Once that offset rounds to a whole row, moveTo shifts currentItem and notifies the
 * OnWheelChangedListener, and the offset is reduced by the rows moved. onDraw reads currentItem
 * and offset together, so every change to either is followed by invalidate. Row height and text
 * size both come from the shared static TEXT_SIZE, so changing it affects every wheel.
 */
package com.lordator.wxoffice.common.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Plain wheel: draws the visible items around the current one and changes the current item when
 * dragged up or down.
 */
public class WheelView extends View {
    /** Item text size in px, set by the popups to fit the screen. */
    public static int TEXT_SIZE = 24;

    /**
     * May be null; getCount then reports 0 and onDraw draws nothing.
     */
    private WheelAdapter adapter;
    private int currentItem;
    /**
     * Sets the measured height in rows. onDraw draws visibleItems / 2 + 1 rows on each side of the
     * centre, so a partly dragged row is already in place.
     */
    private int visibleItems = 5;
    private boolean isCyclic;
    private OnWheelChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /**
     * Pixels the rows are shifted by a drag that has not yet become a whole item step. It is reset
     * to 0 on release, in setAdapter and in setCurrentItem.
     */
    private float offset;

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Clamps currentItem into the new range without calling the listener. For example, current
     * item 10 with a 4-item adapter becomes 3, and an empty adapter gives 0.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        int count = getCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        offset = 0;
        moveTo(index);
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Rows are twice the text size, so the default 24 gives 48 px rows.
     */
    private int getItemHeight() {
        return TEXT_SIZE * 2;
    }

    private void moveTo(int index) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Cyclic wheels wrap with a modulo that also handles negative indexes (with count 12, -1
        // becomes 11 and 13 becomes 1). Other wheels clamp to the first or last item.
        index = isCyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        // The listener fires only on a real change, with the old and new indexes.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            if (listener != null) {
                listener.onChanged(this, old, index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? -1 : adapter.getMaxTextLength();
        // Width is maxLength characters of TEXT_SIZE each, e.g. 4 × 24 = 96 px plus padding. The
        // value -1, used when there is no adapter, falls back to the suggested minimum width.
        int w = (maxLength > 0 ? maxLength * TEXT_SIZE : getSuggestedMinimumWidth()) + getPaddingLeft() + getPaddingRight();
        int h = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setTextSize(TEXT_SIZE);
        // Shifts the text so that its vertical centre, not its baseline, sits on the row's y.
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text != null) {
                paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#aaaaaa"));
                // Row i sits i row heights from the centre, moved by the drag offset.
                canvas.drawText(text, cx, cy + i * itemHeight + offset + baseline, paint);
            }
        }
        paint.setColor(Color.parseColor("#dddddd"));
        // Two lines frame the centre row, half a row above and below cy.
        canvas.drawLine(0, cy - itemHeight / 2f, getWidth(), cy - itemHeight / 2f, paint);
        canvas.drawLine(0, cy + itemHeight / 2f, getWidth(), cy + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                int itemHeight = getItemHeight();
                // Rounding turns the offset into whole rows. With 48 px rows, a 30 px drag down
                // gives 1 step, so moveTo(current - 1) runs and offset becomes 30 - 48 = -18.
                int steps = Math.round(offset / itemHeight);
                if (steps != 0) {
                    int before = currentItem;
                    moveTo(currentItem - steps);
                    // Counts the rows actually moved, which is fewer than steps when moveTo clamps
                    // at an end.
                    int moved = before - currentItem;
                    if (isCyclic && getCount() > 0) {
                        // When wrapping, before - currentItem would count the long way round (0 to
                        // 11 gives -11), so the requested steps are used instead.
                        moved = steps;
                    }
                    offset -= moved * itemHeight;
                }
                // At the first or last item, a non-cyclic wheel drops any offset that pulls past
                // the end, so rows never slide into empty space.
                if (!isCyclic && ((currentItem == 0 && offset > 0) || (currentItem == getCount() - 1 && offset < 0))) {
                    offset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight back to the centred item; there is no fling.
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
