/*
 * A View that fills a rectangle from its left edge out to progress percent of its width. The size
 * comes from onSizeChanged, and setProgress redraws at once.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    public Paint paint;
    public int width;
    /**
     * A percentage of the width. Integer math drops the fraction: width 300 and progress 45 give
     * 300 * 45 / 100 = 135px.
     */
    public int progress;
    public int height;

    public ProgressView(Context context) {
        super(context);
        initPaint();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        //设置画笔
        paint = new Paint();
        paint.setDither(true);                    //开启抖动
        paint.setAntiAlias(true);               //锯齿不显示
        paint.setStrokeWidth(10);               //宽度为10个像素
        paint.setColor(0xffff0000);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //绘制进度
        canvas.drawRect(0,0,width*progress/100,height,paint);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    //设置进度
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    //设置颜色
    public void setColor(int color) {
        // This does not call invalidate, so the new color shows on the next redraw, for example
        // after setProgress.
        paint.setColor(color);
    }

}
