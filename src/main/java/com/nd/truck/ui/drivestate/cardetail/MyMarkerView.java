/*
 * Draws the value popup for a highlighted bar: a red rounded bubble, an arrow to the point, a dot
 * bitmap centred on it, and text giving the value in km. refreshContent sets the text, then draw
 * places the bubble below the point when space above is short, otherwise above. Near either chart
 * edge it shifts the bubble sideways while keeping the arrow tip on the point. The constructor
 * converts sizes from dp and rasterizes the dot drawable once.
 */
package com.nd.truck.ui.drivestate.cardetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.nd.truck.R;

public class MyMarkerView extends MarkerView {

    public TextView tvContent;
    public final int DEFAULT_INDICATOR_COLOR = 0xffff584f;

    //箭头宽高
    public final int ARROW_HEIGHT;
    public final int ARROW_WIDTH;
    //箭头偏移
    public final float ARROW_OFFSET;
    //背景圆角值
    public final float BG_CORNER;

    public int bitmapWidth;
    public int bitmapHeight;
    public Bitmap bitmapForDot;

    public MyMarkerView(Context context) {
        super(context, R.layout.custom_marker_view);

        // applyDimension multiplies dp by the display density and the int cast truncates; e.g. at
        // density 2.75 ARROW_WIDTH is 15 × 2.75 = 41.25, stored as 41 px. The float sizes below
        // are whole pixels for the same reason.
        ARROW_HEIGHT = dp2px(10);
        ARROW_WIDTH = dp2px(15);
        ARROW_OFFSET = dp2px(2);
        BG_CORNER = dp2px(12);

        tvContent = (TextView) findViewById(R.id.tvContent);
        // Rasterized once here so draw only blits a bitmap; its size is cached for centring.
        bitmapForDot = getBitmap(getResources().getDrawable(R.drawable.chart_bg));
        bitmapWidth = bitmapForDot.getWidth();
        bitmapHeight = bitmapForDot.getHeight();
    }

    private int dp2px(int value) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }
    /**
     * Renders at the drawable's intrinsic size, using RGB_565 only when the drawable is opaque so
     * transparent edges keep their alpha; a drawable without an intrinsic size reports -1, and
     * createBitmap then throws.
     */
    private Bitmap getBitmap(Drawable drawable){
        int width = drawable.getIntrinsicWidth();
        int height =  drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(
                width,height,
                drawable.getOpacity() != PixelFormat.OPAQUE
                        ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The edge checks need the chart's width, so when no chart is set on this marker the stock
        // placement is used instead.
        ViewGroup chartview= (ViewGroup) this.getChartView();
        if(chartview == null){
            super.draw(canvas, posX, posY);
            return;
        }

        //背景画笔
        Paint mPaint = new Paint();
        //设置画笔的样式
        mPaint.setStyle(Paint.Style.FILL);
        //设置为抗锯齿
        mPaint.setAntiAlias(true);
        mPaint.setColor(DEFAULT_INDICATOR_COLOR);

        //箭头画笔
        Paint mArrowPaint = new Paint();
        mArrowPaint.setStyle(Paint.Style.FILL);
        mArrowPaint.setAntiAlias(true);
        mArrowPaint.setColor(DEFAULT_INDICATOR_COLOR);

        float mWidth = getWidth();
        float mHeight = getHeight();
        //保存画布状态，下面对画布进行平移
        int saveId = canvas.save();

        // From here on, coordinates are relative to the touched point; the dot is drawn centred on
        // it.
        canvas.translate(posX,posY);
        canvas.drawBitmap(bitmapForDot, -bitmapWidth/2f, -bitmapHeight/2f, null);

        // The next test draws below when posY is less than half the dot plus the arrow plus the
        // bubble; e.g. with a 60 px bubble, 30 px arrow and 20 px dot, any posY under 100 draws
        // below.
        Path path = new Path();

        //画布平移
        //从上往下坐标是系增大的趋势
        if (posY < ARROW_HEIGHT + mHeight + bitmapHeight/2f) {
            //设置成朝下
            canvas.translate(0, ARROW_HEIGHT + mHeight + bitmapHeight/2f);
            // After the shift above, the bubble spans y -mHeight to 0. The arrow tip at
            // -(ARROW_HEIGHT + mHeight) sits half a dot below the point.
            RectF rectF = null;
            // Near the right edge the bubble moves left by its overflow and the tip moves right by
            // the same amount; e.g. a 1000 px chart, a 200 px bubble and posX 950 give a 50 px
            // shift and a tip at x = 50 - ARROW_OFFSET.
            if (posX > chartview.getWidth() - mWidth / 2) {
                canvas.translate(-(mWidth / 2f - (chartview.getWidth() - posX)), 0);
                //设置为跟随朝向的方向是边缘
                path.moveTo(mWidth / 2 - (chartview.getWidth() - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + mHeight + ARROW_OFFSET));
                path.lineTo(ARROW_WIDTH / 2f, -(mHeight - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2f, -(mHeight - BG_CORNER));
                path.moveTo(mWidth / 2 - (chartview.getWidth() - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + mHeight + ARROW_OFFSET));
                rectF = new RectF(-mWidth / 2f, -mHeight, mWidth / 2f, 0);
            }else if (posX > mWidth / 2) {
                path.moveTo(0, -(ARROW_HEIGHT + mHeight));
                path.lineTo(ARROW_WIDTH / 2f, -(mHeight - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2f, -(mHeight - BG_CORNER));
                path.lineTo(0, -(ARROW_HEIGHT + mHeight));
                rectF = new RectF(-mWidth/2f, -mHeight, mWidth/2f, 0);
            } else {
                //不足 默认固定
                canvas.translate(mWidth/2 - posX, 0);
                //平移画布为了和箭头一起画，设置成朝下
                path.moveTo(-(mWidth / 2 - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + mHeight + ARROW_OFFSET));
                // Left-edge case: the bubble moved right by mWidth/2 - posX, so the tip is placed
                // that far left of centre to stay on the point.
                path.lineTo(ARROW_WIDTH / 2f, -(mHeight - BG_CORNER));
                path.lineTo(-ARROW_WIDTH / 2f, -(mHeight - BG_CORNER));
                path.moveTo(-(mWidth / 2 - posX) - ARROW_OFFSET, -(ARROW_HEIGHT + mHeight + ARROW_OFFSET));
                rectF = new RectF(-mWidth/2f, -mHeight, mWidth/2f, 0);
            }
            // The arrow is painted first and its base lies BG_CORNER inside the bubble, so the
            // rounded rectangle covers the join.
            canvas.drawPath(path, mArrowPaint);
            canvas.drawRoundRect(rectF, BG_CORNER, BG_CORNER, mPaint);
            // Moves the origin to the bubble's top-left corner, where the inflated layout is
            // drawn.
            canvas.translate(-mWidth / 2,-mHeight);

        } else {
            //从下往上平移
            //分别设置画布移动为背景和箭头布局
            canvas.translate(0, -mHeight - ARROW_HEIGHT - bitmapHeight/2f);
            // Above the point, the bubble spans y 0 to mHeight. The tip at ARROW_HEIGHT + mHeight
            // lands half a dot above the point.
            RectF rectF;
            if (posX < mWidth / 2) {
                canvas.translate(mWidth/2 - posX, 0);
                //设置为跟随朝向的方向是边缘
                path.moveTo(-(mWidth / 2 - posX) + ARROW_OFFSET, ARROW_HEIGHT + mHeight + ARROW_OFFSET);
                path.lineTo(ARROW_WIDTH / 2f, mHeight - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2f, mHeight - BG_CORNER);
                path.moveTo(-(mWidth / 2 - posX) + ARROW_OFFSET, ARROW_HEIGHT + mHeight + ARROW_OFFSET );
            } else if (posX > chartview.getWidth() - mWidth / 2) {
                canvas.translate(-(mWidth / 2f - (chartview.getWidth() - posX)), 0);
                //设置为跟随朝向的方向是边缘
                path.moveTo(mWidth / 2 - (chartview.getWidth() - posX) + ARROW_OFFSET, ARROW_HEIGHT + mHeight + ARROW_OFFSET);
                path.lineTo(ARROW_WIDTH / 2f, mHeight - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2f, mHeight - BG_CORNER);
                path.moveTo(mWidth / 2 - (chartview.getWidth() - posX) + ARROW_OFFSET, ARROW_HEIGHT + mHeight + ARROW_OFFSET );
            } else {
                path.moveTo(0, ARROW_HEIGHT + mHeight);
                path.lineTo(ARROW_WIDTH / 2f, mHeight - BG_CORNER);
                path.lineTo(-ARROW_WIDTH / 2f, mHeight - BG_CORNER);
                path.moveTo(0, ARROW_HEIGHT + mHeight);
            }
            rectF = new RectF(-mWidth/2f, 0, mWidth/2f, mHeight);
            canvas.drawPath(path, mArrowPaint);
            canvas.drawRoundRect(rectF, BG_CORNER, BG_CORNER, mPaint);
            canvas.translate(-mWidth/2, 0);
        }
        // View.draw renders the inflated marker layout, including tvContent, at the translated
        // origin; the restore below then undoes every translation.
        draw(canvas);
        //还原画布
        canvas.restoreToCount(saveId);
    }




    //控制标记的偏移
    @Override
    public MPPointF getOffset() {
        //水平左移一半宽度居中，垂直上移整个高度
        return  new MPPointF(-(getWidth() / 2), -getHeight());
    }

    //这里是回传点的对应值
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Formats the entry's y value with two decimals, e.g. 3.5 becomes 3.50km; String.format
        // uses the default locale, so some locales print a comma.
        tvContent.setText(String.format("%.2fkm", e.getY()));
        // The superclass measures and lays out the layout again, so getWidth and getHeight in draw
        // match the new text.
        super.refreshContent(e, highlight);
    }
}
