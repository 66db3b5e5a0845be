/*
 * Bottom-anchored dialog that shows one TipBean waypoint, with its tag name as the title and a
 * line giving the distance from the app's last known location plus the address, and hands the tip
 * to a ChooseTipListener when confirm is tapped. applyStatusBarStyle finds the title and
 * description views and wires both buttons, and initData then fills them through updateContent.
 * updateContent needs those views to be stored first. Callers set the public tip and listener
 * fields before the dialog is shown, and cancel only dismisses.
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

public final class ChooseLocationDialogFragment extends NDBaseDialogFragment {

    public TipBean tip;
    public TextView titleView;
    public TextView descView;

    public ChooseTipListener listener;


    /**
     * Does nothing when tip or listener is null, and does not dismiss the dialog itself, so
     * closing after a choice is left to the listener or the cancel button.
     */
    private final void onConfirmClick(View view) {
        TipBean tipBean = this.tip;
        if (tipBean != null) {
            ChooseTipListener chooseTipListener = getListener();
            if (chooseTipListener != null) {
                chooseTipListener.onTipSelected(tipBean);
            }
        }
    }

    private final void onCancelClick(View view) {
        // Allowing state loss lets the dismiss go through even after the host's state has been
        // saved, instead of throwing.
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_location;
    }

    @Override
    public void applyStatusBarStyle(View view) {
        super.applyStatusBarStyle(view);
        // The views are kept in fields because updateContent writes into them, so it must not run
        // before this method has stored them.
        View findViewById = view.findViewById(R.id.tv_title);
        setTitleView((TextView) findViewById);
        View findViewById2 = view.findViewById(R.id.tv_desc);
        setDescView((TextView) findViewById2);
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> onConfirmClick(v));
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> onCancelClick(v));
    }


    public final void setTitleView(TextView textView) {
        this.titleView = textView;
    }

    public final void setDescView(TextView textView) {
        this.descView = textView;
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


    public final ChooseTipListener getListener() {
        return this.listener;
    }

    public final TextView getDescView() {
        return this.descView;
    }


    public final TextView getTitleView() {
        return this.titleView;
    }

    public interface ChooseTipListener {
        void onTipSelected(TipBean tipBean);
    }

    // 显示标题，以及与当前位置的距离和地址
    public final void updateContent() {
        TipBean tipBean = this.tip;
        if (tipBean != null) {
            getTitleView().setText(tipBean.getWayPointAddressTagName());
            TextView descView = getDescView();
            String str2 = "";
            AMapLocation aMapLocation = AppContext.lastLocation;
            if (aMapLocation != null) {
                double latitude = aMapLocation.getLatitude();
                AMapLocation aMapLocation2 = AppContext.lastLocation;
                // Distance between the last known location and the tip, which the labels below
                // treat as whole metres.
                int distance = DistanceUtil.getDistance(latitude, aMapLocation2.getLongitude(), tipBean.getLatitude(), tipBean.getLongitude());
                String str;
                // Below 1000 it is shown in metres, e.g. 850 gives "850 m". Otherwise it is shown
                // in kilometres after integer division, so 1999 gives "1km" and 2500 gives "2km".
                if (distance < 1000) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(distance);
                    sb.append(" m");
                    str = sb.toString();
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(distance / 1000);
                    sb2.append("km");
                    str = sb2.toString();
                }
                // With no last location the prefix stays empty and only the address is shown;
                // otherwise the line reads like "850 m| " followed by the address.
                str2 = str + "| ";
            }
            descView.setText(str2 + tipBean.getWayPointAddress());
        }
    }

}
