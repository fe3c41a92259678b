/*
 * Draws a grey full ring, a coloured arc for the reached share and the percentage in the centre,
 * all scaled from the shorter side of the view. setProgress clamps to 0..100 and redraws.
 */
package com.lordator.wxoffice.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress ring (0..100) with the percentage in the middle.
 */
public class RoundProgressBar extends View {
    private static final int MAX = 100;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // A 120 px square gives a ring width of 10 and a radius of 50. Because the stroke is
        // centred on the radius, the ring reaches 55 px from the centre and stays inside the view.
        float ring = size / 12;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - ring;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(Color.parseColor("#e5e5e5"));
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.parseColor("#0072b5"));
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // Starts at the top (-90 degrees) and sweeps clockwise, so 25% is a 90-degree arc.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
        // The text is filled at a fifth of the side, centred horizontally by the alignment and
        // vertically by the descent/ascent offset.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
