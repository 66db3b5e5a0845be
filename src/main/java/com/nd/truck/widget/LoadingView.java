/*
 * Draws a white bar that grows from the center out to the full width while fading, repeating every
 * 700 ms. An infinite ValueAnimator started in onAttachedToWindow writes fraction and alpha, and
 * onDraw reads them. onDraw also calls invalidate, so the view keeps redrawing while it is shown.
 * onDetachedFromWindow cancels the animator, and onSizeChanged supplies the width and height used
 * for drawing.
 */
package com.nd.truck.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class LoadingView extends View {
    public Paint paint;
    public int viewWidth;
    public int viewHeight;

    public float fraction;
    public ValueAnimator animator;
    public float alpha = 0f;

    public LoadingView(Context context) {
        this(context,null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
    }

    private int getScreenWidth() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 3 gives 9.5, truncated to 9.
     */
    public final int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is built on each attach, since detaching cancels the old one and removes
        // its listener.
        animator = ValueAnimator.ofFloat(0f,1f);
        animator.setDuration(700);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            fraction = animation.getAnimatedFraction();
            alpha = 1f - fraction;
            // alpha is 1 - fraction clamped to 0..0.6, so it holds at 0.6 until fraction reaches
            // 0.4 and then fades to 0; at fraction 0.5 it is 0.5, drawn as 127 of 255.
            alpha = Math.max(0f,Math.min(0.6f,alpha));
        });
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
        animator.removeAllUpdateListeners();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int a = (int) (alpha*255);
        paint.setAlpha(a);

        // The bar is centered: a width of 1000 and a fraction of 0.25 give a1 = 375 and a2 = 625.
        float a1 = (viewWidth - viewWidth*fraction)/2;
        float a2 = a1 + viewWidth*fraction;
        //画一个矩形
        canvas.drawRect(a1,0,a2,viewHeight,paint);
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取xml中设置的宽高
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // A wrap_content width becomes the screen width and a wrap_content height becomes 3 dp;
        // when neither is wrap_content, the size from super.onMeasure stands.
        int screenWidth = getScreenWidth();
        int def = dpToPx(3);

        //xml中wrap_content时为固定值
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT &&
                getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(screenWidth,def);
        }
        //固定宽度
        else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(screenWidth,heightSpecSize);
        }
        //固定高度
        else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(widthSpecSize,def);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored for onDraw; until the first layout both are 0 and nothing visible is drawn.
        viewWidth = w;
        viewHeight = h;
    }
}
