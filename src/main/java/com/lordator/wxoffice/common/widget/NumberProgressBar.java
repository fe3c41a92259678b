/*
 * Draws a horizontal bar whose reached line, percentage text and unreached line share the width
 * between the paddings. setProgress clamps the value, asks for a redraw and reports to the
 * optional listener. onMeasure sizes the height to the text, and onDraw places the text at a
 * position proportional to progress. One Paint is reused and switches colour between the two line
 * parts.
 */
package com.lordator.wxoffice.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar (0..100) with the percentage drawn at the end of the reached part.
 */
public class NumberProgressBar extends View {
    private static final int MAX = 100;
    private int progress;
    private OnProgressBarListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnProgressBarListener {
        void onProgressChange(int current, int max);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size of 10 sp, converted to pixels.
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 10);
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps into 0..100, so 150 becomes 100 and -5 becomes 0. The listener always hears the
        // clamped value, even when it did not change.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
        if (listener != null) {
            listener.onProgressChange(this.progress, MAX);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needs one line of text plus vertical padding. resolveSize lets an exact or tighter
        // parent spec win.
        int h = (int) (paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        float gap = textWidth / 4;
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
        float cy = getHeight() / 2f;
        // The text slot moves across the width minus the text and its two gaps. Example: width
        // 200, no padding, text 40 px wide so gap 10. At 50%, textStart = 140 × 50 / 100 = 70, the
        // text starts at 80, and the grey line runs from 130 to 200.
        float textStart = left + (right - left - textWidth - 2 * gap) * progress / MAX;
        // Line thickness of 2 dp.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        paint.setColor(Color.parseColor("#0072b5"));
        // At 0% no reached line is drawn, only the text at the left edge.
        if (progress > 0) {
            canvas.drawLine(left, cy, textStart, cy, paint);
        }
        // Subtracting half of descent plus ascent (ascent is negative) centres the text vertically
        // on cy.
        canvas.drawText(text, textStart + gap, cy - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(Color.parseColor("#cccccc"));
        float unreached = textStart + textWidth + 2 * gap;
        // At 100% the unreached part starts exactly at right, so no grey line is drawn.
        if (unreached < right) {
            canvas.drawLine(unreached, cy, right, cy, paint);
        }
    }
}
