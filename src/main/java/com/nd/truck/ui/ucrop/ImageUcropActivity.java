/*
 * Lets the user crop an image with the uCrop views and returns the resulting URI and geometry to
 * the caller. initView takes the crop and overlay views from the bound UCropView and then calls
 * handleIntent, which runs parseOptions before it loads the input. parseOptions sets the
 * compressFormat and compressQuality fields, and cropImage reads them when the confirm button is
 * pressed. cropCallback's five-argument override passes its values to setResultAndFinish, which
 * returns RESULT_OK and closes the screen. The cancel button just finishes.
 */
package com.nd.truck.ui.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import h.b0.a.i.a;
import h.b0.a.m.e_2;

import app.base.BasePresenter2;

import java.io.FileInputStream;
import java.util.ArrayList;

public class ImageUcropActivity extends BaseActivity {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    public Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    /**
     * Starts at 100 and is replaced by parseOptions from the intent, which also uses 100 as its
     * default.
     */
    public int compressQuality = 100;

    @BindView(R.id.ucrop)
    public UCropView mUCropView;

    /**
     * Both views are null until initView assigns them, which is why onStop checks cropImageView
     * first.
     */
    public GestureCropImageView cropImageView;
    public OverlayView overlayView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_ucrop;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return new BasePresenter2(this);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setColorForSwipeBack(ImageUcropActivity.this, Color.parseColor("#8c000000"));
        StatusBarUtil.setDarkMode(this);

        cropImageView = mUCropView.getCropImageView();
        overlayView = mUCropView.getOverlayView();


        cropImageView.setTransformImageListener(transformImageListener);
        // Rotation gestures are switched off for every caller.
        cropImageView.setRotateEnabled(false);
        // This has to come after the two view fields are set, because parseOptions configures both
        // of them.
        handleIntent(getIntent());
    }

    /**
     * Listener for the crop view state; once the image is loaded it fades in {@link UCropView}
     * and refreshes the menu.
     */
    public TransformImageView.b transformImageListener = new TransformImageView.b() {
        @Override
        public void a(float value) {
        }

        @Override
        public void b(float value) {
        }

        @Override
        public void a() {
            // The view fades to full opacity over 300 ms on an accelerating curve.
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            supportInvalidateOptionsMenu();
        }

        @Override
        public void a(@NonNull Exception e) {
        }

    };

    /**
     * Crops the image with the current compression settings.
     */
    public void cropImage() {
        supportInvalidateOptionsMenu();
        // Uses the compressFormat and compressQuality that parseOptions left, together with
        // cropCallback.
        cropImageView.a(compressFormat, compressQuality, cropCallback);
    }

    /* Bottom view listener */
    @OnClick({R.id.actionCancel
            , R.id.actionConfirmCrop})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.actionCancel:
                finish();
                break;
            case R.id.actionConfirmCrop:
                cropImage();
                break;
            default:
                break;
        }
    }

    /**
     * Set result and finish activity
     *
     * @param resultUri              uri for result
     * @param resultAspectRatio      float of aspect ration from result
     * @param offsetX                offset x
     * @param offsetY                offset y
     * @param imageWidthAfterScale   image width after scale
     * @param imageHeightAfterScale  image height after scale
     */
    public void setResultAndFinish(Uri resultUri, float resultAspectRatio, int offsetX, int offsetY, int imageWidthAfterScale, int imageHeightAfterScale) {
        // The extras use uCrop's result keys, so a caller can read them the same way it reads a
        // uCrop result.
        setResult(RESULT_OK, new Intent()
                .putExtra("com.yalantis.ucrop.OutputUri", resultUri)
                .putExtra("com.yalantis.ucrop.CropAspectRatio", resultAspectRatio)
                .putExtra("com.yalantis.ucrop.ImageWidth", imageWidthAfterScale)
                .putExtra("com.yalantis.ucrop.ImageHeight", imageHeightAfterScale)
                .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                .putExtra("com.yalantis.ucrop.OffsetY", offsetY)
        );
        finish();
    }

    a cropCallback = new a() {
        @Override
        public void a(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
            // The aspect ratio is read from the view when the callback runs, not when the crop
            // starts.
            setResultAndFinish(resultUri, cropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
        }

        @Override
        public void a(@NonNull Throwable t) {
        }
    };

    /**
     * This method extracts all data from the incoming intent and setups views properly.
     */
    public final void handleIntent(@NonNull Intent intent) {

        // Both URIs are required. If either one is missing, nothing is loaded, although
        // parseOptions still runs.
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");

        parseOptions(intent);

        Log.i("devlog", "inputUri :" + inputUri);
        Log.i("devlog", "outputUri :" + outputUri);
        if (null != inputUri && null != outputUri) {
            try {
                // The input is opened read-only. A null descriptor would fail on the next line and
                // end up in the catch below.
                ParcelFileDescriptor parcelFileDescriptor= getContentResolver().openFileDescriptor(inputUri, "r");
                // Any exception here is caught, which closes the screen with no result.
                try {
                    e_2.a(new FileInputStream(parcelFileDescriptor.getFileDescriptor()));
                } finally {
                    // The finally block closes the descriptor whether the stream call succeeds or
                    // throws.
                    parcelFileDescriptor.close();
                }
                // This line is reached only when reading the descriptor threw nothing.
                cropImageView.a(inputUri, outputUri);
            } catch (Exception e) {
                Log.e("devlog", "cannot load input image", e);
                finish();
            }
        }

    }

    /**
     * Reads the crop options from the incoming intent and sets up
     * {@link OverlayView} and {@link CropImageView} accordingly.
     */
    @SuppressWarnings("deprecation")
    public final void parseOptions(@NonNull Intent intent) {
        String compressionFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        // isEmpty covers both null and "". A name that matches no CompressFormat constant, such as
        // "jpg", makes valueOf throw, and nothing here catches it.
        if (!TextUtils.isEmpty(compressionFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        this.compressFormat= (null == compressFormat) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        this.compressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 100);

        int[] allowedGestures = intent.getIntArrayExtra("com.yalantis.ucrop.AllowedGestures");
        if (allowedGestures != null) {
            int length = allowedGestures.length;
        }

        // Bitmap max size
        cropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));

        // Bitmap scale multiplier
        cropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 10.0F));

        // Animation duration
        cropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));

        // Overlay view options
        overlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));
        // Dragging the frame is always off, whatever the intent asks for.
        overlayView.setDragFrame(false);

        // Resources.getColor(int) is deprecated, which is the reason for the method's
        // SuppressWarnings annotation. The defaults come from the app's own resources.
        overlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(R.color.ucrop_dimmed_layer)));
        overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));
        overlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));
        overlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", getResources().getColor(R.color.ucrop_crop_frame)));

        overlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_frame_stroke_width)));
        overlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        // With no extras, the grid has 2 rows and 2 columns.
        overlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));
        overlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
        overlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", getResources().getColor(R.color.ucrop_crop_grid)));

        overlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_grid_stroke_width)));

        // Aspect ratio options
        float aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 1);
        float aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 1);

        int aspectRatioSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");


        // Explicit X and Y values win. Because both default to 1, a plain intent gets a ratio of
        // 1.0, and the list is consulted only when the caller passes a non-positive X or Y. For
        // example, X = 16 and Y = 9 give about 1.78.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            cropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size()) {
            cropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRatioSelectedByDefault).b() / aspectRatioList.get(aspectRatioSelectedByDefault).c());
        } else {
            cropImageView.setTargetAspectRatio(0.0F);
        }


        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        // The limits are applied only when both are positive; otherwise the view keeps its own
        // setting.
        if (maxSizeX > 0 && maxSizeY > 0) {
            cropImageView.setMaxResultImageSizeX(maxSizeX);
            cropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != cropImageView) {
            cropImageView.f();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
