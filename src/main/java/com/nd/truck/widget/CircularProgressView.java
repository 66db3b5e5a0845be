/*
 * Draws a single arc. setProgress stores the angle and invalidates, and onDraw sweeps that many
 * degrees starting at -90, which is twelve o'clock. So 90 ends at three o'clock and 360 closes the
 * ring.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top; the progress is the swept angle in degrees (0-360).
 */
public class CircularProgressView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();
    public float progress;

    public CircularProgressView(Context context) {
        super(context);
        init();
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#1fa1ff"));
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the stroke's outer edge stays inside the view; a
        // 4dp stroke at density 2 is 8 px, so the inset is 4 px.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, -90, progress, false, paint);
    }
}
