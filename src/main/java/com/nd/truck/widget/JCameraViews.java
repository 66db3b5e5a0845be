/*
 * Camera view that shows a live preview on a VideoView surface and records video through the
 * controller c when the capture button is tapped. Taps start and stop recording. RecordTimer
 * drives a circular progress ring and an elapsed-time label, and stops recording itself when
 * maxDuration runs out. Touches become tap-to-focus and two-finger zoom requests. The controller
 * reports back through a, b and the two Bitmap callbacks, which store the photo, video path and
 * thumbnail and pass them on to jCameraListener. The host calls onPause and onResume to stop
 * recording and reopen the preview around lifecycle changes.
 */
package com.nd.truck.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.cjt2325.cameralibrary.FoucsView;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;

import h.e.a.a;
import h.e.a.b.d_2;
import h.e.a.b.e_2;
import h.e.a.c.c;
import h.e.a.d.g_2;

import java.text.DecimalFormat;

public class JCameraViews extends FrameLayout implements a.d_2, SurfaceHolder.Callback, h.e.a.e.a {
    public Context context;
    public c cameraController;

    // 0x21 auto, 0x22 on, 0x23 off
    public int flashMode = 0x23;
    /**
     * Height-to-width ratio of the video view, passed to the preview and recording calls; 0 means
     * not yet measured, and onMeasure fills it once.
     */
    public float previewRatio = 0f;
    public VideoView videoView;
    public ImageView previewImage;
    public ImageView captureButton;
    public ImageView leftButton;
    public CircularProgressView progressView;
    public FoucsView focusView;
    public MediaPlayer mediaPlayer;
    public LinearLayout bottomLayout;
    public TextView timeText;

    public String videoPath = null;
    public int maxDuration = 0;
    /**
     * Counts down maxDuration; its tick and finish handlers update the recording UI and end
     * recording when time runs out.
     */
    public RecordTimer recordTimer;

    public h.e.a.b.b leftClickListener;
    public d_2 jCameraListener;
    public e_2 recordStateListener;

    public int screenWidth;
    /**
     * Change in pixel distance between two fingers needed to trigger one zoom request; set to a
     * sixteenth of the screen width.
     */
    public int zoomStep = 0;
    /**
     * When true, the next two-finger move takes its finger distance as the new baseline in
     * lastDistance.
     */
    public boolean zoomReady = true;
    public float lastDistance = 0f;
    public int recordingState = RECORDING_STATE_NONE;
    public Bitmap thumbnail;
    public Bitmap captureBitmap;
    /**
     * Whole seconds recorded so far, reset on start and updated by RecordTimer.onTick; the
     * tap-to-stop path requires at least 3.
     */
    public long recordedSeconds = 0;

    public JCameraViews(Context context) {
        this(context, null);
    }

    public JCameraViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.JCameraView, defStyleAttr, 0);
        // these attributes are read but not used by this view
        a.getDimensionPixelSize(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35, getResources().getDisplayMetrics()));
        a.getDimensionPixelSize(3, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        a.getResourceId(6, R.drawable.ic_camera);
        a.getResourceId(2, 0);
        a.getResourceId(4, 0);
        // Recording limit in milliseconds, 60000 when the attribute is absent; read here before
        // initView builds RecordTimer from it.
        this.maxDuration = a.getInteger(0, 60 * 1000);
        a.getInteger(1, 3000);
        a.recycle();
        // initCamera must run first, because initView calls setFlashRes, which uses
        // cameraController.
        initCamera();
        initView();
    }

    public final void initCamera() {
        this.screenWidth = g_2.b(context);
        // For a 1080-pixel-wide screen, 1080 / 16 gives a zoom step of 67 pixels.
        zoomStep = (int) ((this.screenWidth / 16f));
        h.e.a.d.f_2.a("zoom = " + zoomStep);
        cameraController = new c(getContext(), this, this);

    }

    public final void initView() {
        setWillNotDraw(false);
        LayoutInflater.from(context).inflate(R.layout.view_jcamera, this);
        videoView = findViewById(R.id.video_view);
        previewImage = findViewById(R.id.image_photo);
        captureButton = findViewById(R.id.btn_capture);
        progressView = findViewById(com.umeng.umcrash.R.id.progress_circular);
        bottomLayout = findViewById(R.id.llyt_bottom);
        timeText = findViewById(R.id.time_text);
        // With the default 60000 ms the tick interval is 166 ms, about one tick per degree of the
        // 360-degree progress ring.
        recordTimer = new RecordTimer(this.maxDuration, maxDuration / 360);
        captureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("RecordDebug", "position:" + AppContext.teamStatus);
                // AppContext.teamStatus picks the mode: 2 hands the tap to cameraController.b(), 1
                // toggles video recording, and any other value ignores the tap.
                if (AppContext.teamStatus == 2) {
                    cameraController.b();
                } else if (AppContext.teamStatus == 1) {
                    // Starting swaps to the shooting icon, marks recording, zeroes the seconds,
                    // begins recording to the video surface, starts the countdown, hides the
                    // bottom layout, shows the time label and then tells recordStateListener.
                    if (recordingState == RECORDING_STATE_NONE) {
                        captureButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.publish_btn_shooting));
                        recordingState = RECORDING_STATE_RECODING;
                        recordedSeconds = 0;
                        cameraController.a(videoView.getHolder().getSurface(), previewRatio);
                        recordTimer.start();
                        bottomLayout.setVisibility(GONE);
                        timeText.setVisibility(View.VISIBLE);
                        if (recordStateListener != null) {
                            recordStateListener.a();
                        }
                    } else if (recordingState == RECORDING_STATE_RECODING) {
                        // Because recordedSeconds is truncated, a clip of 2.9 s counts as 2, so
                        // the tap only shows a toast and recording keeps running.
                        if (recordedSeconds < 3) {
                            ToastUtils.showShort("视频长度不得小于3秒");
                            return;
                        }
                        captureButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.publish_btn_shoot));
                        recordingState = RECORDING_STATE_NONE;
                        // Stopping hands the whole seconds to the controller and then cancels the
                        // timer, so onFinish does not also fire for this clip.
                        cameraController.a(false, recordedSeconds);
                        recordTimer.cancel();
                    }
                }

            }
        });
        setFlashRes();
        leftButton = findViewById(R.id.image_flash);

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.a();
                }
            }
        });
        focusView = findViewById(R.id.fouce_view);
        // Surface lifecycle events of the video view drive the camera open and close calls in the
        // SurfaceHolder callbacks below.
        videoView.getHolder().addCallback(this);
        bottomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraController.b(videoView.getHolder(), previewRatio);
            }
        });


    }

    /**
     * 设置保存路径
     */
    public void setSaveVideoPath(String path) {
        a.e().b(path);
    }


    /**
     * 设置录制质量
     */
    public void setMediaQuality(int quality) {
        a.e().b(quality);
    }

    /**
     * 设置录制回调
     */
    public void setJCameraLisenter(d_2 jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    /**
     * 错误监听
     */
    public void setErrorLisenter(h.e.a.b.c errorLisenter) {
        a.e().a(errorLisenter);
    }

    private static final int TYPE_PICTURE = 0x001;
    private static final int TYPE_VIDEO = 0x002;
    private static final int TYPE_DEFAULT = 0x004;

    /**
     * 0 空
     */
    private static final int RECORDING_STATE_NONE = 0;
    /**
     * 1 正在录制
     */
    private static final int RECORDING_STATE_RECODING = 1;

    /**
     * Countdown over the recording limit: each tick updates the ring and the label, and running
     * out stops recording like a second tap would, but without the 3-second check.
     */
    public class RecordTimer extends CountDownTimer {
        public RecordTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Time ran out: the icon and state are reset, and recording stops with the last
            // seconds value written by onTick.
            captureButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.publish_btn_shoot));
            recordingState = RECORDING_STATE_NONE;
            cameraController.a(false, recordedSeconds);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shifts the remaining time by half a second before each calculation below.
            millisUntilFinished += 500;
            // Ticks whose shifted remaining time exceeds 60000 ms are skipped, so the ring and
            // label do not update for them.
            if (millisUntilFinished > 60*1000) {
                return;
            }
            // With maxDuration 60000 and a shifted remaining time of 45500, progress = 360 -
            // 0.7583 * 360 = 87 degrees, recordedSeconds = 14500 / 1000 = 14, and the label reads
            // 14.5s|60s.
            float progress = 360 - (millisUntilFinished / (float) maxDuration) * 360;
            progressView.setProgress(progress);
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            // Integer division truncates to whole seconds, which is the value the 3-second check
            // compares.
            recordedSeconds = (maxDuration - millisUntilFinished) / 1000;
            String str = decimalFormat.format((maxDuration - millisUntilFinished) * 1d / 1000);
            Log.i("RecordDebug", "progress:" + progress + "   recordeTime: " + recordedSeconds+"  millisUntilFinished: "+millisUntilFinished+"   str: "+str+"  duration: "+maxDuration);
            timeText.setText(str + "s|60s");
        }
    }
    //==================================================


    public void onPause() {
        h.e.a.d.f_2.a("JCameraView onPause");
        // If the view is paused mid-recording, the countdown is cancelled and the recording state
        // and icon are reset.
        if (recordingState == RECORDING_STATE_RECODING) {
            recordTimer.cancel();
            recordingState = RECORDING_STATE_NONE;
            captureButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.publish_btn_shoot));
        }
        releasePlayer();
        // TYPE_PICTURE only hides the photo preview in a(int); the two a.e() calls follow it.
        a(TYPE_PICTURE);
        a.e().a(false);
        a.e().b(context);
    }


    public void onResume() {
        h.e.a.d.f_2.a("JCameraView onResume");
        // 0x004 is TYPE_DEFAULT, which resets the video view to fill the parent before the preview
        // is restarted.
        a(0x004);
        a.e().a(context);
        cameraController.a(videoView.getHolder(), previewRatio);

    }

    @Override
    public void a(final int state) {
        // Controller callback for a state reset. TYPE_PICTURE hides the photo. TYPE_VIDEO releases
        // playback, passes videoPath to h.e.a.d.e_2.a, refills the layout and restarts the
        // preview. TYPE_DEFAULT only refills the layout, and other values do nothing.
        switch (state) {
            case TYPE_PICTURE:
                previewImage.setVisibility(INVISIBLE);
                break;
            case TYPE_VIDEO:  //dissmiss videoview
                releasePlayer();
                h.e.a.d.e_2.a(videoPath);
                videoView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                cameraController.a(videoView.getHolder(), previewRatio);
                break;
            case TYPE_DEFAULT:  //show videoview
                videoView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                break;
        }
    }

    @Override
    public void b(int state) {
        // Confirm callback: for TYPE_PICTURE it delivers the stored captureBitmap; for TYPE_VIDEO
        // it restarts the preview and delivers videoPath and thumbnail, both filled by the two
        // Bitmap callbacks below.
        if (state == TYPE_PICTURE) {
            previewImage.setVisibility(INVISIBLE);
            if (jCameraListener != null) {
                jCameraListener.a(captureBitmap);
            }
        } else if (state == TYPE_VIDEO) {  //dissmiss videoview
            releasePlayer();
            videoView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            cameraController.a(videoView.getHolder(), previewRatio);
            if (jCameraListener != null) {
                jCameraListener.a(videoPath, thumbnail);
            }
        }
    }

    @Override
    public void a() {
        a.e().a(videoView.getHolder(), previewRatio);
    }

    @Override
    public void a(Bitmap bitmap, boolean isVertical) {
        // Kept so that a later b(TYPE_PICTURE) can hand the same bitmap out again.
        captureBitmap = bitmap;
        if (jCameraListener != null) {
            jCameraListener.a(bitmap);
        }

    }

    @Override
    public void a(Bitmap bitmap, String url) {
        // The listener is called before thumbnail is stored; b(TYPE_VIDEO) later reuses both
        // fields.
        videoPath = url;
        if (jCameraListener != null) {
            jCameraListener.a(url, bitmap);
        }
        thumbnail = bitmap;
    }

    public void releasePlayer() {
        // Acts only on a player that exists and is playing; clearing the field turns a repeat call
        // into a no-op.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float widht = videoView.getMeasuredWidth();
        float height = videoView.getMeasuredHeight();
        // Computed only while still 0, from the video view's first measured size, for example 1920
        // / 1080 = 1.78.
        if (previewRatio == 0f) {
            previewRatio = height / widht;
        }
    }

    /**
     * 设置左按钮点击事件回调
     */
    public void setLeftClickListener(h.e.a.b.b listener) {
        this.leftClickListener = listener;
    }

    public void setRightClickListener(h.e.a.b.b listener) {

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed by returning true. Up events and single-finger moves re-arm
        // zoomReady, two-finger moves compare the finger distance to the baseline, and a
        // single-finger down requests focus.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:

                zoomReady = true;

                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    zoomReady = true;
                }
                if (event.getPointerCount() == 2) {
                    float x = event.getX(0);
                    float y = event.getY(0);

                    float x1 = event.getX(1);
                    float y1 = event.getY(1);

                    float currentDistance = (float) Math.sqrt(Math.pow(x - x1, 2) + Math.pow(y - y1, 2));
                    if (zoomReady) {
                        lastDistance = currentDistance;
                        zoomReady = false;
                    }
                    // The cast applies to the difference before the integer division. With
                    // zoomStep 67, a change of 70.4 px gives 70 / 67 = 1 and zooms, while 60 px
                    // gives 0 and waits. Zooming re-arms zoomReady so the next move starts a fresh
                    // baseline.
                    if ((int) (currentDistance - lastDistance) / zoomStep != 0) {
                        zoomReady = true;
                        // Passes the signed distance change, positive when the fingers spread and
                        // negative when they pinch, together with the constant 145.
                        cameraController.a((currentDistance - lastDistance), 145);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1) {
                    focusAt(event.getX(), event.getY());
                }
                if (event.getPointerCount() == 2) {
                    Log.i("TouchDebug", "ACTION_DOWN = 2");
                }
                break;

        }
        return true;
    }

    @Override
    public boolean a(float x, float y) {
        // Taps below the capture button's top edge are ignored and return false.
        if (y > captureButton.getTop()) {
            return false;
        }
        focusView.setVisibility(VISIBLE);
        // Clamps the point so the focus box stays on screen: x stays half a box width inside 0 and
        // screenWidth, and y stays half a box width inside 0 and the button top. With a 120-pixel
        // box, a tap at x 20 becomes 60 and the box is placed at x 0.
        if (x < focusView.getWidth() / 2) {
            x = focusView.getWidth() / 2;
        }
        if (x > screenWidth - focusView.getWidth() / 2) {
            x = screenWidth - focusView.getWidth() / 2;
        }
        if (y < focusView.getWidth() / 2) {
            y = focusView.getWidth() / 2;
        }
        if (y > captureButton.getTop() - focusView.getWidth() / 2) {
            y = captureButton.getTop() - focusView.getWidth() / 2;
        }
        focusView.setX(x - focusView.getWidth() / 2);
        focusView.setY(y - focusView.getHeight() / 2);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(focusView, "scaleX", 1, 0.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(focusView, "scaleY", 1, 0.6f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(focusView, "alpha", 1f, 0.4f, 1f, 0.4f, 1f, 0.4f, 1f);
        AnimatorSet set = new AnimatorSet();
        // AnimatorSet.setDuration applies 400 ms to each child, so the shrink runs 400 ms and the
        // blinking alpha then runs another 400 ms.
        set.play(scaleX).with(scaleY).before(alpha);
        set.setDuration(400);
        set.start();
        return true;
    }

    public final void focusAt(float x, float y) {
        // The callback hides the focus box when the controller invokes it.
        cameraController.a(x, y, new a.f_2() {
            @Override
            public void a() {
                focusView.setVisibility(INVISIBLE);
            }
        });
    }

    public final void setFlashRes() {
        // Only the three flash codes send a mode; any other flashMode leaves the controller
        // unchanged.
        switch (flashMode) {
            case 0x21:
                cameraController.a("auto");
                break;
            case 0x22:
                cameraController.a("on");
                break;
            case 0x23:
                cameraController.a("off");
                break;
        }

    }

    public void setFeatures(int state) {
    }

    public void setTip(String tip) {
    }

    public void setMinDuration(int duration) {

    }

    public void setDuration(int duration) {

    }

    public void setRecordShortTip(String tip) {
    }

    public void setHideSwitch(boolean hide) {
        bottomLayout.setVisibility(hide?GONE:VISIBLE);
    }

    public void setRecordStateListener(e_2 recordStateListener) {
        this.recordStateListener = recordStateListener;
    }
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        h.e.a.d.f_2.a("JCameraView SurfaceCreated");
        // The camera call runs on a new thread so the surface callback returns at once, whereas
        // surfaceDestroyed calls a.e().a() on the callback thread.
        new Thread() {
            @Override
            public void run() {
                a.e().a(JCameraViews.this);
            }
        }.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        h.e.a.d.f_2.a("JCameraView SurfaceDestroyed");
        a.e().a();

    }

}
