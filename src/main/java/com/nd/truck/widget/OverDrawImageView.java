/*
 * An ImageView that can paint a fixed icon bitmap over its own image, roughly centered. The
 * overlay is drawn after super.onDraw, so it sits on top. It appears only while needDraw is true.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.nd.commonlibrary.tools.DensityUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;

public class OverDrawImageView extends AppCompatImageView {

    public Paint paint;
    /**
     * This size is used only to center the icon. The bitmap itself is drawn at its own pixel size.
     */
    public int iconSize = DensityUtils.dpToPx(AppContext.getInstance(), 28.0F);
    // 要覆盖的图片资源id
    public int iconResId = R.mipmap.counsel_play;
    public boolean needDraw = false;

    public OverDrawImageView(Context context) {
        super(context);
        initPaint();
    }

    public OverDrawImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public OverDrawImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needDraw) {
//      获得要覆盖的图片
            Bitmap bmp = ((BitmapDrawable) getContext().getResources().getDrawable(iconResId)).getBitmap();

// 		 指定图片在屏幕上显示的位置(中间)
            int left = (getRight() - getLeft() - iconSize) / 2;
            int top = (getBottom() - getTop() - iconSize) / 2 - 5;
            canvas.drawBitmap(bmp, left, top, paint);
        }
    }

    /**
     * This setter does not call invalidate, so the overlay changes on the next redraw.
     */
    public void setNeedDraw(boolean needDraw) {
        this.needDraw = needDraw;
    }
}
