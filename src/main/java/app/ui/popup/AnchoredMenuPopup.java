/*
 * Shows a full-screen popup whose menu sits just below an anchor view, and animates the menu in
 * with a grow and a fade of the mask. The constructor inflates the layout and wires the clicks. It
 * then sizes the window and reads the anchor's position on screen once. Later moves of the anchor
 * are therefore not followed. Calling showAtLocation shows the window and starts the enter
 * animation. A tap on either option dismisses the popup and reports 0 or 1 to the listener. A tap
 * on the mask or panel only dismisses it.
 */
package app.ui.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nd.commonlibrary.utils.UIUtils;
import com.nd.truck.R;

public class AnchoredMenuPopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private AnchoredMenuListener listener;
    private View rootView;
    private View panelView;
    private LinearLayout menuLayout;
    private boolean animating;
    private View maskView;
    private View anchorView;

    public interface AnchoredMenuListener {
        void onOptionSelected(int type);
    }


    public AnchoredMenuPopup(Activity activity, View anchorView) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;
        initViews();
        initWindow();
    }

    private void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.anchored_menu_popup, null, false);
        panelView = rootView.findViewById(R.id.ll_popup_panel);
        maskView = rootView.findViewById(R.id.fl_popup_mask);
        menuLayout = (LinearLayout) rootView.findViewById(R.id.cl_popup_menu);

        panelView.setOnClickListener(this);
        maskView.setOnClickListener(this);
        rootView.findViewById(R.id.tv_option_tab_0).setOnClickListener(this);
        rootView.findViewById(R.id.tv_option_tab_1).setOnClickListener(this);
    }

    private void initWindow() {
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);

        // The background is fully transparent, so only the inflated layout's own views show over
        // the screen.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        int[] position = new int[2];
        anchorView.getLocationOnScreen(position);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)panelView.getLayoutParams();
        // The panel is stretched down to 5dp below the anchor's top edge, and the menu starts at
        // that same height. For example, an anchor at y=200px on a 3px-per-dp screen gives 215px
        // for both.
        params.height = position[1] + UIUtils.dp2Px(5.0f);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)menuLayout.getLayoutParams();
        params1.topMargin = position[1] + UIUtils.dp2Px(5.0f);

        panelView.setLayoutParams(params);

        // Style 0 turns off the window's own transition, so only the property animations below are
        // seen.
        setAnimationStyle(0);
    }

    private void playEnterAnimation() {
        // The flag is set when the set actually starts, and cleared when it ends, so repeated
        // shows during those 300 ms do not stack animations.
        if (animating) {
            return;
        }
        //背景mask动画
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0.0f, 1.0f);
        alphaAnimator.setDuration(300);

        //缩放动画
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.5f, 1.0f);
        scaleAnimator.setDuration(300);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float progress = (float)animation.getAnimatedValue();
                menuLayout.setScaleX(progress);
                menuLayout.setScaleY(progress);
                // With the default centre pivot, these offsets keep the top-right corner in place
                // while the menu grows. For a 200x100 menu at progress 0.5, translationY is -25
                // and translationX is 50.
                menuLayout.setTranslationY((progress - 1) * menuLayout.getHeight()/2);
                menuLayout.setTranslationX((1 - progress) * menuLayout.getWidth()/2);
                // Values start at 0.5, so the first frame after the start makes the menu fully
                // opaque for the rest of the animation.
                if (progress > 0.5f) {
                    menuLayout.setAlpha(1.0f);
                }
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, scaleAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });
        animatorSet.start();
    }

    public void setListener(AnchoredMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The popup closes on every click before dispatch. Mask and panel taps fall through to
        // default. A missing listener only skips the callback.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_option_tab_0:
                if (listener == null) {
                    return;
                }
                listener.onOptionSelected(0);
                break;
            case R.id.tv_option_tab_1:
                if (listener == null) {
                    return;
                }
                listener.onOptionSelected(1);
                break;
            default:
                break;
        }

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show method starts the enter animation.
        playEnterAnimation();
    }
}
