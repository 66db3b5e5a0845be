// Stand-in for uCrop (served only inside a newer PictureSelector whose API differs from the app's): an ImageView that loads the input image, scaled down to the max bitmap size, and reports it.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {
    protected b transformImageListener;
    protected Bitmap bitmap;
    protected Uri outputUri;
    private int maxBitmapSize;

    /** Load and transform events. */
    public interface b {
        /** Rotation changed. */
        void a(float currentAngle);

        /** Scale changed. */
        void b(float currentScale);

        /** The image has loaded. */
        void a();

        /** The image failed to load. */
        void a(Exception e);
    }

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setTransformImageListener(b listener) {
        this.transformImageListener = listener;
    }

    /** Largest width or height of the loaded bitmap; 0 for the screen's larger side. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    /** Loads the input image; the crop is later written to the output URI. */
    public void a(Uri inputUri, Uri outputUri) throws Exception {
        this.outputUri = outputUri;
        try {
            int max = maxBitmapSize > 0 ? maxBitmapSize : Math.max(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(inputUri, options);
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > max || options.outHeight / options.inSampleSize > max) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = decode(inputUri, options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + inputUri);
            }
            setImageBitmap(bitmap);
            if (transformImageListener != null) {
                transformImageListener.a();
            }
        } catch (Exception e) {
            if (transformImageListener != null) {
                transformImageListener.a(e);
            }
            throw e;
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
