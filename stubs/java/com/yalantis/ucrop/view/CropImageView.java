// Stand-in for uCrop (served only inside a newer PictureSelector whose API differs from the app's): crops the loaded image to the target aspect ratio (centred, no gestures) and saves it.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import java.io.OutputStream;

public class CropImageView extends TransformImageView {
    private float targetAspectRatio;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private float maxScaleMultiplier;
    private long imageToWrapCropBoundsAnimDuration;
    /** The overlay whose frame follows the target ratio. */
    OverlayView overlayView;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width / height of the crop; 0 keeps the image's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (overlayView != null) {
            overlayView.setTargetAspectRatio(targetAspectRatio);
        }
    }

    public float getTargetAspectRatio() {
        if (targetAspectRatio == 0 && bitmap != null) {
            return bitmap.getWidth() / (float) bitmap.getHeight();
        }
        return targetAspectRatio;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        this.imageToWrapCropBoundsAnimDuration = duration;
    }

    /** Crops the centre of the image to the target ratio, scales it within the max result size and writes it to the output URI. */
    public void a(Bitmap.CompressFormat format, int quality, h.b0.a.i.a callback) {
        if (bitmap == null || outputUri == null) {
            callback.a(new IllegalStateException("No image loaded"));
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = getTargetAspectRatio();
        int cropWidth = width;
        int cropHeight = height;
        if (width / (float) height > ratio) {
            cropWidth = Math.round(height * ratio);
        } else {
            cropHeight = Math.round(width / ratio);
        }
        int offsetX = (width - cropWidth) / 2;
        int offsetY = (height - cropHeight) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, offsetX, offsetY, cropWidth, cropHeight);
        if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0
                && (cropWidth > maxResultImageSizeX || cropHeight > maxResultImageSizeY)) {
            float scale = Math.min(maxResultImageSizeX / (float) cropWidth, maxResultImageSizeY / (float) cropHeight);
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(cropWidth * scale), Math.round(cropHeight * scale), true);
        }
        try {
            OutputStream out = getContext().getContentResolver().openOutputStream(outputUri);
            if (out == null) {
                throw new IllegalStateException("Cannot open " + outputUri);
            }
            try {
                cropped.compress(format, quality, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            callback.a(e);
            return;
        }
        callback.a(outputUri, offsetX, offsetY, cropped.getWidth(), cropped.getHeight());
    }

    /** Stops running animations; this view runs none. */
    public void f() {
    }
}
