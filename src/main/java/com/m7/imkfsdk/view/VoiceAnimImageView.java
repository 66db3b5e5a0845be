/*
 * A TextView that shows voice playback either as a fading blink or as a three-frame icon
 * animation, for a left-side or right-side chat bubble. Each constructor stores the context and
 * builds both kinds of animation up front. Callers set voiceType and voiceFrom, then call
 * startVoiceAnim and stopVoiceAnim; voiceType 1 plays the frame animation as a compound drawable,
 * 0 runs the alpha blink, and other values start nothing. updateBackground sets only the bubble
 * background for the current side.
 */
package com.m7.imkfsdk.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.m7.imkfsdk.R;

public class VoiceAnimImageView extends TextView {

    public Context context;
    public AlphaAnimation blinkAnimation; // 声音为闪烁
    public AnimationDrawable leftAnimation, rightAnimation;
    /**
     * Milliseconds each frame shows; only initAnimations reads it, so a change takes effect only
     * if initAnimations runs again.
     */
    public int frameDuration = 300;

    public int voiceType = 1;  //声音播放类型：1是动画 0是闪烁

    public boolean voiceFrom = false;  // 播放来自哪方 true/1是左边 false/0是右边

    /**
     * Keeps repeated starts from restarting the frame animation; stopVoiceAnim resets it.
     */
    public boolean playing = false;    //是否正在播放

    public void initAnimations() {
        // 声音为闪烁
        blinkAnimation = new AlphaAnimation(0.1f, 1.0f);
        blinkAnimation.setDuration(1000); // 持续时间
        blinkAnimation.setRepeatCount(Animation.INFINITE); // 重复
        blinkAnimation.setRepeatMode(Animation.REVERSE); // 重复模式

        // 声音为动画
        leftAnimation = new AnimationDrawable(); // 左面播放
        Drawable drawable = getResources()
                .getDrawable(R.drawable.kf_chatfrom_voice_playing_f1);
        // Each frame is sized to its intrinsic width and height so it draws at its natural size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        leftAnimation.addFrame(drawable, frameDuration);
        drawable = getResources().getDrawable(R.drawable.kf_chatfrom_voice_playing_f2);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        leftAnimation.addFrame(drawable, frameDuration);
        drawable = getResources().getDrawable(R.drawable.kf_chatfrom_voice_playing_f3);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        leftAnimation.addFrame(drawable, frameDuration);
        // Not one-shot, so the three frames loop: at 300 ms each, one loop takes 900 ms.
        leftAnimation.setOneShot(false);
        leftAnimation.setVisible(true, true);

        rightAnimation = new AnimationDrawable(); // 右面播放
        drawable = getResources().getDrawable(
                R.drawable.kf_chatto_voice_playing_f1);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        rightAnimation.addFrame(drawable, frameDuration);
        drawable = getResources().getDrawable(
                R.drawable.kf_chatto_voice_playing_f2);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        rightAnimation.addFrame(drawable, frameDuration);
        drawable = getResources().getDrawable(
                R.drawable.kf_chatto_voice_playing_f3);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        rightAnimation.addFrame(drawable, frameDuration);
        rightAnimation.setOneShot(false);
        rightAnimation.setVisible(true, true);
    }

    public final void updateBackground() {
        if(voiceFrom){
            //来自左边
            setBackgroundDrawable(getResources().getDrawable(R.drawable.kf_chatfrom_bg_normal));
        }else {
            //来自右边
            setBackgroundDrawable(getResources().getDrawable(R.drawable.kf_chatto_bg_normal));
        }
    }

    /**
     * In mode 1 this does nothing while playing is true; stopVoiceAnim must run first to restart
     * it.
     */
    public final void startVoiceAnim() {
        switch(voiceType){
            case 0:
                //闪烁
                if(voiceFrom){
                    //来自左边
                    setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kf_chatfrom_bg_normal));

                }else {
                    //来自右边
                    setBackgroundDrawable(context.getResources().getDrawable(R.drawable.kf_chatto_bg_normal));
                }
                setAnimation(blinkAnimation); // 播放指定的动画
                blinkAnimation.startNow(); // 开始动画
                break;
            case 1:
                //动画
                if (!playing) {
                    playing = true;
                    // 设置播放声音的哪一帧
                    if(voiceFrom){
                        //来自左边
                        setCompoundDrawablesWithIntrinsicBounds(leftAnimation, null, null, null);
                        // AnimationDrawable.start ignores calls while it is running, so stopping
                        // first makes it begin again from the first frame.
                        leftAnimation.stop();
                        leftAnimation.start(); // 开始播放
                    }else {
                        //来自右边
                        setCompoundDrawablesWithIntrinsicBounds(null, null, rightAnimation, null);
                        rightAnimation.stop();
                        rightAnimation.start(); // 开始播放
                    }
                }
                break;
        }
    }

    public final void stopVoiceAnim() {
        // isInitialized is true only once the blink animation has been set up for drawing, so it
        // is cleared only after it has run; this check happens whatever voiceType is.
        if(blinkAnimation != null && blinkAnimation.isInitialized()){
            setAnimation(null);
        }
        switch (voiceType){
            // In mode 0 nothing else changes, so the bubble background set at start stays.
            case 0:
                //闪烁
                break;
            case 1:
                playing = false;
                // 停止播放声音的动画
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // Mode 1 also clears the bubble background, which updateBackground can set again.
                setBackgroundDrawable(null);
                leftAnimation.stop();
                rightAnimation.stop();
                break;
        }
    }

    public VoiceAnimImageView(Context context) {
        super(context);
        this.context = context;
        // Every constructor builds the animations here, so start and stop can use them without
        // further setup.
        initAnimations();
    }

    public VoiceAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimations();
    }

    public VoiceAnimImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAnimations();
    }

    public final void setVoiceFrom(boolean voiceFrom){
        this.voiceFrom = voiceFrom;
    }

    public final void setVoiceType(int voiceType){
        this.voiceType = voiceType;
    }

}
