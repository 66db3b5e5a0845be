/*
 * Paints three white bars up from the bottom edge, each reaching the fraction of the height given
 * in heights.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Now playing" mark: three vertical bars of different heights.
 */
public class VoisePlayingIcon extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float[] heights = {0.5f, 1f, 0.7f};

    public VoisePlayingIcon(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Bars and gaps share the width equally: 3 bars, 2 gaps.
        float barWidth = getWidth() / 5f;
        for (int i = 0; i < heights.length; i++) {
            // Bars start at 0, 2 and 4 bar widths. A 50 x 40 px view gives 10 px bars at x 0, 20
            // and 40, and the first rises to y = 40 x 0.5 = 20.
            float left = i * 2 * barWidth;
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + barWidth, getHeight(), paint);
        }
    }
}
