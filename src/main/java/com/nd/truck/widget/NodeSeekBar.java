/*
 * A SeekBar that draws small white rounded markers over the normal bar, one for each fractional
 * position in nodes. The markers are drawn after super.onDraw, so they sit above the track and
 * thumb. setNodes replaces the list and redraws.
 */
package com.nd.truck.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.nd.commonlibrary.utils.ObjectUtil;
import com.nd.commonlibrary.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class NodeSeekBar extends SeekBar {

    public Paint paint;
    public float nodeRadius = 12;
    /**
     * Each entry is a fraction of the measured width, where 0 is the left edge and 1 the right
     * edge. Values are not clamped.
     */
    public List<Float> nodes = new ArrayList<>();

    public NodeSeekBar(Context context) {
        this(context, null);
    }

    public NodeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NodeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();

        // When ObjectUtil.isEmpty reports the list as empty, only the standard bar is drawn.
        if (ObjectUtil.isEmpty(nodes)) return;

        for (Float node : nodes) {
            // Each marker's left edge is at width * node, and the marker is 4dp wide and spans 1dp
            // to 9dp from the top. Example: width 400 and node 0.5 give a marker from x 200 to 200
            // + 4dp.
            RectF rect = new RectF((width * node),
                    UIUtils.dp2Px(1.0f),
                    (width * node) + UIUtils.dp2Px(4.0f),
                    UIUtils.dp2Px(9.0f));
            canvas.drawRoundRect(rect, nodeRadius, nodeRadius, paint);
        }
    }

    /**
     * The list is stored as passed, so later changes the caller makes to it appear on the next
     * redraw.
     */
    public void setNodes(List<Float> nodes) {
        this.nodes = nodes;
        invalidate();
    }

}
