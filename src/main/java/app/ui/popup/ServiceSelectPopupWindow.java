/*
 * Full-screen popup that drops a list of ServiceStatusBean entries down from the top and reports
 * the tapped one through OnServiceSelectListener. The constructor wires the views in initViews,
 * then setupPopup sizes the window and shows it at once, so creating an instance displays it.
 * showAtLocation and dismiss go through animate, which fades the mask and slides the list. Closing
 * passes through dismiss twice: first to start the slide-up, then, with dismissing set, to close
 * the window.
 */
package app.ui.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nd.commonlibrary.utils.UIUtils;
import com.nd.truck.R;
import com.nd.truck.model.ServiceStatusBean;

import app.adapter.ServiceStatusAdapter;

import java.util.List;

public class ServiceSelectPopupWindow extends PopupWindow {

    public Activity activity;
    public String title;
    public ListView listView;
    public List<ServiceStatusBean> services;
    public View contentView;
    public View rootView;
    public View maskView;
    public View anchorView;
    /**
     * animating is true while the show or hide set runs and blocks new animations; dismissing
     * makes the next dismiss call close immediately.
     */
    public boolean animating, dismissing;
    public OnServiceSelectListener listener;

    public interface OnServiceSelectListener {
        void onServiceSelected(ServiceStatusBean item);
    }

    /**
     * anchorView must already be laid out on screen, since setupPopup reads its position and shows
     * the window against it.
     */
    public ServiceSelectPopupWindow(Activity activity, View anchorView, List<ServiceStatusBean> services, String title) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;
        this.services = services;
        this.title = title;
        initViews();
        setupPopup();
    }

    public final void setupPopup() {
        setContentView(rootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        setAnimationStyle(0);

        // The anchor's on-screen y coordinate, in pixels, becomes contentView's height;
        // contentView must sit in a LinearLayout for the cast below to hold.
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        params.height = location[1];

        contentView.setLayoutParams(params);

        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * mode 0 shows and 1 hides, with the fade and slide played together over 300 ms. The slide
     * distance is the row count times 44 dp, negative, so the list moves down from above its
     * resting place; with 4 services it starts at -4 × dp2Px(44) pixels.
     */
    public final void animate(final int mode) {
        if (animating) return;
        ObjectAnimator a1 = mode == 0 ? ObjectAnimator.ofFloat(maskView, "alpha", 0, 1) : ObjectAnimator.ofFloat(maskView, "alpha", 1, 0);
        a1.setDuration(300);
        ObjectAnimator a2 = mode == 0 ? ObjectAnimator.ofFloat(listView, "translationY", -1f * services.size() * UIUtils.dp2Px(44), 0) : ObjectAnimator.ofFloat(listView, "translationY", 0, -1f * services.size() * UIUtils.dp2Px(44));
        a2.setDuration(300);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(a1, a2);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
                if (mode == 1) {
                    dismissing = true;
                    dismiss();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        set.start();

    }

    public void setListener(OnServiceSelectListener listener) {
        this.listener = listener;
    }

    public final void initViews() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_service_select, null, false);
        listView = rootView.findViewById(R.id.address_lv);
        contentView = rootView.findViewById(R.id.work_hour_ll);
        maskView = rootView.findViewById(R.id.mask_view);
        ServiceStatusAdapter adapter = new ServiceStatusAdapter(activity, services, title);
        // The listener is optional here. The popup closes after every pick, at once while an
        // animation runs.
        adapter.setListener(((item) -> {
            if (listener != null) {
                listener.onServiceSelected(item);
            }
            if (animating) {
                dismissing = true;
            }
            dismiss();
        }));
        // Taps on contentView or the mask start the hide animation, or do nothing while an
        // animation is running.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView.setAdapter(adapter);

    }

    /**
     * The window is shown before animating so the mask and list are attached when the animators
     * start.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        animate(0);
    }

    /**
     * While an animation runs and dismissing is unset, animate returns early and the call has no
     * effect.
     */
    @Override
    public void dismiss() {
        if (dismissing){
            dismissing = false;
            super.dismiss();
        } else {
            animate(1);
        }

    }
}
