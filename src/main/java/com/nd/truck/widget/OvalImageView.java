/*
 * An ImageView that measures itself as a square with the measured width as its side. It clips its
 * drawing to a rectangle with rounded top corners.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.nd.commonlibrary.tools.DensityUtils;

public class OvalImageView extends AppCompatImageView {

	/**
	 * The radii come in pairs (x, y) for the top-left, top-right, bottom-right and bottom-left
	 * corners. So only the top two corners are rounded by 10dp, and the bottom ones stay square.
	 * getContext() is valid here because field initializers run after the super constructor.
	 */
	public float[] radii = {DensityUtils.dpToPx(getContext(), 10.0F),DensityUtils.dpToPx(getContext(), 10.0F),
			DensityUtils.dpToPx(getContext(), 10.0F),DensityUtils.dpToPx(getContext(), 10.0F),0,0,0,0};

	public OvalImageView(Context context) {
		super(context);
	}

	public OvalImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	@Override
	public void onDraw(Canvas canvas) {
		Path path = new Path();
		int w = getWidth();
		int h = getHeight();
		/* 向路径中添加圆角矩形。radii数组定义圆角矩形的四个圆角的x,y半径。radii长度必须为8 */
		path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
		// The clip is set before super.onDraw so that the image is drawn inside the rounded shape.
		canvas.clipPath(path);
		super.onDraw(canvas);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//控件尺寸设为正方形
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The width spec size is used for both dimensions, so the height given by the layout is
		// ignored.
		setMeasuredDimension(sizeWidth, sizeWidth);
	}

}
