/*
 * Draws a circular loading indicator: a translucent white disk with an opaque white pie wedge that
 * starts at the top (-90 degrees) and spans sweepAngle degrees, 0 by default. Both shapes take
 * their center, radius and bounds from the measured width alone.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LoadingCircleView extends View {

    public Paint outerPaint;
    public Paint innerPaint;
    public float startAngle = -90f;
    public float sweepAngle = 0f;
    public int padding = 0;

    public LoadingCircleView(Context context) {
        super(context);
        initPaints();
    }

    public LoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LoadingCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, truncated to 8.
     */
    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        int pixels = (int) (dp * density + 0.5f);
        return pixels;
    }

    public final void initPaints() {
        padding = dpToPx(getContext(),0f);
        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setColor(Color.parseColor("#99FFFFFF"));

        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw outer circle
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, getMeasuredWidth() / 2, outerPaint);
        // Draw inner arc
        RectF rectF = new RectF(padding, padding, getMeasuredWidth() - padding, getMeasuredWidth() - padding);
        // Passing true for useCenter makes the arc a filled wedge; with padding 0, the wedge
        // covers the whole disk when sweepAngle reaches 360.
        canvas.drawArc(rectF, startAngle, sweepAngle, true, innerPaint);
    }
}
