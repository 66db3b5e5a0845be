/*
 * Bottom-anchored, non-dimming dialog for a TipBean waypoint that shows its tag name and a
 * distance-plus-address line and passes the tip to a PassTipListener from the btn_tail button. It
 * follows the same order as the choose-location dialog: applyStatusBarStyle stores the views and
 * wires the buttons, and initData then fills them via updateContent. The tip and listener are
 * public fields that the caller sets before showing the dialog.
 */
package com.nd.truck.roadcreate.second;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.TipBean;
import com.nd.truck.ndbase.NDBaseDialogFragment;

import app.util.DistanceUtil;

public final class PassLocationDialogFragment extends NDBaseDialogFragment {

    public TipBean tip;

    public TextView titleView;
    public TextView descView;


    public PassTipListener listener;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_pass_location;
    }

    @Override
    public void applyStatusBarStyle(View view) {
        super.applyStatusBarStyle(view);
        View findViewById = view.findViewById(R.id.tv_title);
        titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_desc);
        descView = (TextView) findViewById2;
        // The confirm action is bound to btn_tail here rather than btn_confirm, while cancel only
        // dismisses.
        view.findViewById(R.id.btn_tail).setOnClickListener(v -> onConfirmClick(v));
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Returns silently if tip or listener is missing, and the dialog stays open after the
     * callback.
     */
    private final void onConfirmClick(View view) {
        TipBean tipBean = tip;
        if (tipBean != null) {
            PassTipListener passTipListener = getListener();
            if (passTipListener != null) {
                passTipListener.onTipSelected(tipBean);
            }
        }
    }

    private final void onCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        updateContent();
    }

    @Override
    public void setupWindow() {
        setFullScreen(true);
        super.setupWindow();
        // The window changes below run only when both the dialog and its window exist; otherwise
        // this method only sets full screen and calls the base setup.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setDimAmount(0.0F);   // 背景透明，但仍然阻断触摸事件
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);  // 背景不阻断触摸事件
            }
        }
    }


    public final PassTipListener getListener() {
        return this.listener;
    }

    public interface PassTipListener {
        void onTipSelected(TipBean tipBean);
    }


    // 显示标题，以及与当前位置的距离和地址
    public final void updateContent() {
        StringBuilder sb;
        TipBean tipBean = tip;
        // A null tip leaves the title and description as the layout set them.
        if (tipBean != null) {
            TextView textView = titleView;
            textView.setText(tipBean.getWayPointAddressTagName());
            TextView textView2 = descView;
            String str2 = "";
            AMapLocation aMapLocation = AppContext.lastLocation;
            if (aMapLocation != null) {
                double latitude = aMapLocation.getLatitude();
                AMapLocation aMapLocation2 = AppContext.lastLocation;
                int distance = DistanceUtil.getDistance(latitude, aMapLocation2.getLongitude(), tipBean.getLatitude(), tipBean.getLongitude());
                // Under 1000 the distance shows as e.g. "420 m". At or above 1000 it is truncated
                // to whole kilometres, so anything from 1000 to 1999 shows "1km".
                if (distance < 1000) {
                    sb = new StringBuilder();
                    sb.append(distance);
                    sb.append(" m");
                } else {
                    sb = new StringBuilder();
                    sb.append(distance / 1000);
                    sb.append("km");
                }
                // The "| " separator is only added when a distance was computed, so without a last
                // location the description is the bare address.
                str2 = sb.toString() + "| ";
            }
            textView2.setText(str2 + tipBean.getWayPointAddress());
        }
    }
}
