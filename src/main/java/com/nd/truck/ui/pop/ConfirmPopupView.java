/*
 * Shows a centered confirmation dialog with a title, a cancel button and a confirm button,
 * configured through chained setters before it is displayed. The setters only store text, a flag
 * and listeners. r() later finds the views and copies that text into them. It hides an empty title
 * and, if asked, the cancel button, and registers this view as the click listener for both
 * buttons. onClick forwards to the matching listener and then calls h(); after a confirm click,
 * h() is reached only while a_4.d holds.
 */
package com.nd.truck.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.navi.R;
import com.lxj.xpopup.core.CenterPopupView;

import h.o.b.d.a;
import h.o.b.d.c;

public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    public TextView titleView;
    public TextView cancelView;
    public TextView confirmView;
    public CharSequence titleText;
    public CharSequence cancelText;
    public CharSequence confirmText;
    /**
     * Set only by hideCancel and read once, in r().
     */
    public boolean cancelHidden = false;
    /**
     * Either listener may be null; onClick checks each one before calling it.
     */
    public a cancelListener;
    public c confirmListener;

    public ConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * The confirm listener comes first in the argument order and the cancel listener second.
     */
    public ConfirmPopupView setListeners(c confirmListener, a cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return com.nd.truck.R.layout.popup_confirm_center;
    }

    public ConfirmPopupView setCancelText(CharSequence text) {
        cancelText = text;
        return this;
    }

    public ConfirmPopupView setTitleText(CharSequence title, CharSequence content) {
        titleText = title;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence text) {
        confirmText = text;
        return this;
    }

    /**
     * A cancel click always reaches h(). A confirm click reaches h() only when a_4.d is true. A
     * click on any other view returns with no action.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        } else {
            if (v != confirmView) {
                return;
            }
            if (confirmListener != null) {
                confirmListener.a();
            }
            if (!a_4.d) {
                return;
            }
        }
        h();
    }

    /**
     * The stored text is applied to the views only here, so the setters must be called before this
     * runs; calling them later does not change a dialog already set up.
     */
    @Override
    public void r() {
        super.r();
        titleView = findViewById(com.nd.truck.R.id.tv_content);
        cancelView = findViewById(com.nd.truck.R.id.tv_cancel);
        confirmView = findViewById(com.nd.truck.R.id.tv_confirm);
        // applyConfirmColor is reached only when t is 0, and it acts only when u is also 0.
        if (t == 0) {
            applyConfirmColor();
        }
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // An empty or null title hides the title view. Empty cancel or confirm text leaves the
        // layout's own labels in place.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        if (cancelHidden) cancelView.setVisibility(View.GONE);

        // b() is called here only when u is 0 and a_4.G is true.
        if (u == 0 && a_4.G)
            b();
    }

    //设置确定按钮颜色
    public void applyConfirmColor() {
        if (u == 0)
            confirmView.setTextColor(h.o.b.a.b());
    }

    /**
     * Runs the superclass version first, then recolors the title, both buttons and the two divider
     * views from resource values.
     */
    @Override
    public void b() {
        super.b();
        titleView.setTextColor(getResources().getColor(R.style.amap_navi_poiinput_style));
        cancelView.setTextColor(getResources().getColor(R.style.amap_navi_poiinput_style));
        confirmView.setTextColor(getResources().getColor(R.style.amap_navi_poiinput_style));
        findViewById(com.nd.truck.R.id.xpopup_divider).setBackgroundColor(getResources().getColor(R.style.AMapNavTheme_Blue));
        findViewById(com.nd.truck.R.id.xpopup_divider_h).setBackgroundColor(getResources().getColor(R.style.AMapNavTheme_Blue));
    }

    /**
     * Returns this so the call can be chained with the other setters.
     */
    public ConfirmPopupView hideCancel() {
        cancelHidden = true;
        return this;
    }
}
