/*
 * Glide transformation that crops a bitmap, centred, to the aspect ratio of the requested output
 * and draws it with rounded corners, optionally leaving chosen corners square. The crop keeps the
 * source resolution rather than scaling to outWidth × outHeight, so the corner radius is scaled by
 * the ratio of the cropped height to outHeight. The result bitmap is taken from Glide's bitmap
 * pool when it has one and is returned wrapped so the pool can reuse it.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {
    public BitmapPool bitmapPool;
    public float radius;
    public boolean topLeftSquare;
    public boolean topRightSquare;
    public boolean bottomLeftSquare;
    public boolean bottomRightSquare;

    public RoundedCornersTransformation(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    @NonNull
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        int targetWidth;
        int targetHeight;

        // Wider output keeps the full source width and derives the height from the output ratio,
        // falling back to the full height if that would overshoot; a 400×300 source with 200×100
        // output gives 400×200.
        if (outWidth > outHeight) {
            float height = (float)outHeight;
            float width = (float)outWidth;

            targetWidth = source.getWidth();
            targetHeight = (int)(source.getWidth() * (height/width));
            if (targetHeight > source.getHeight()) {
                targetHeight = source.getHeight();
                targetWidth = (int)(source.getHeight() * (width/height));
            }
        } else if (outWidth < outHeight) {
            float width = (float)outWidth;
            float height = (float)outHeight;

            targetHeight = source.getHeight();
            targetWidth = (int)(source.getHeight() * (width/height));
            if (targetWidth > source.getWidth()) {
                targetWidth = source.getWidth();
                targetHeight = (int)(source.getWidth() * (height/width));
            }
        } else {
            // When the output is square, both sides take the shorter source side.
            targetWidth = Math.min(source.getWidth(), source.getHeight());
            targetHeight = targetWidth;
        }

        // 按比例计算半径
        float radius = this.radius * ((float) targetHeight / outHeight);

        // Falls back to a new bitmap if the pool returns none of this size and config.
        Bitmap result = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);


        // Offsets that centre the crop; in the 400×300 example dy is 50, so the shader is shifted
        // up 50 pixels and the middle band is drawn.
        int dx = (source.getWidth() - targetWidth) / 2;
        int dy = (source.getHeight() - targetHeight) / 2;

        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);

        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

        // The rounded rectangle covers the whole bitmap; each flagged corner is then overdrawn
        // with a radius-sized square from the same shader, which fills back the cut-away curve.
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (topLeftSquare) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (topRightSquare) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (bottomLeftSquare) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (bottomRightSquare) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(),
                    canvas.getHeight(), paint);
        }

        return BitmapResource.obtain(result, bitmapPool);
    }

    public String getId() {
        return RoundedCornersTransformation.class.getName();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    /**
     * 设置四个角是否显示为直角
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        // The flags are read on each transform call, so they apply to images transformed
        // afterwards.
        topLeftSquare = topLeft;
        topRightSquare = topRight;
        bottomLeftSquare = bottomLeft;
        bottomRightSquare = bottomRight;
    }


    @Override
    public int hashCode() {
        // The hash combines the class name from getId with radius.
        return Util.hashCode(getId().hashCode(), Util.hashCode(radius));
    }

}
