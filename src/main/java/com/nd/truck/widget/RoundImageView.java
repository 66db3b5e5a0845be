/*
 * Clips the drawing to a rounded rectangle the size of the view, rebuilt on each draw so size
 * changes are followed. The radius is 6dp, for example 18 px at density 3.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose four corners are cut round with a 6dp radius.
 */
public class RoundImageView extends AppCompatImageView {

    public float radius = 6 * getResources().getDisplayMetrics().density;
    public final Path path = new Path();
    public final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw so the image is cut; the background, painted by View
        // before onDraw, keeps square corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
