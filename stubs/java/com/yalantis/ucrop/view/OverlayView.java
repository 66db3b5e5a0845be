// Stand-in for uCrop (served only inside a newer PictureSelector whose API differs from the app's): the overlay over the image, drawing the dimmed area outside a centred crop frame and its grid.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OverlayView extends View {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final Path path = new Path();
    private float targetAspectRatio = 1f;
    private int dimmedColor = 0x8C000000;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private int gridRowCount = 2;
    private int gridColumnCount = 2;
    private boolean freestyleCropEnabled;
    private boolean dragFrame;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(1f);
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio > 0 ? targetAspectRatio : 1f;
        invalidate();
    }

    /**
     * This flag is only stored, because this stub handles no touches, whereas uCrop's overlay lets
     * the user move and resize the frame when freestyle crop is on.
     */
    public void setFreestyleCropEnabled(boolean enabled) {
        this.freestyleCropEnabled = enabled;
    }

    public void setDragFrame(boolean dragFrame) {
        this.dragFrame = dragFrame;
    }

    public void setDimmedColor(int color) {
        this.dimmedColor = color;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circle) {
        this.circleDimmedLayer = circle;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        this.showCropFrame = show;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        this.showCropGrid = show;
        invalidate();
    }

    public void setCropGridRowCount(int count) {
        this.gridRowCount = count;
        invalidate();
    }

    public void setCropGridColumnCount(int count) {
        this.gridColumnCount = count;
        invalidate();
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // The view's padding is ignored here: the frame fills the full width or height of the
        // view, whereas uCrop's overlay fits its crop rectangle inside the padding.
        float frameW = w;
        float frameH = w / targetAspectRatio;
        if (frameH > h) {
            frameH = h;
            frameW = h * targetAspectRatio;
        }
        frame.set((w - frameW) / 2, (h - frameH) / 2, (w + frameW) / 2, (h + frameH) / 2);
        path.reset();
        if (circleDimmedLayer) {
            path.addCircle(frame.centerX(), frame.centerY(), Math.min(frameW, frameH) / 2, Path.Direction.CW);
        } else {
            path.addRect(frame, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipOutPath(path);
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showCropGrid) {
            for (int i = 1; i <= gridRowCount; i++) {
                float y = frame.top + frameH * i / (gridRowCount + 1);
                canvas.drawLine(frame.left, y, frame.right, y, gridPaint);
            }
            for (int i = 1; i <= gridColumnCount; i++) {
                float x = frame.left + frameW * i / (gridColumnCount + 1);
                canvas.drawLine(x, frame.top, x, frame.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(frame, framePaint);
        }
    }
}
