/*
 * A full-width dialog anchored to the bottom of the screen that offers actions on one route: view
 * its remark, share it, switch whether all users can see it, delete it, or cancel. The caller sets
 * roadBean and position. On each resume the logged-in user id is compared with the route owner id,
 * so the visibility and delete entries appear only on the user's own route. Visibility changes and
 * successful deletes are not applied here; they are posted on RxBus with the route id and list
 * position. Deletion goes through RoadDeleteController, which reports back through onDeleted, and
 * sharing hands off to SharePopup, whose WeChat callbacks build the share content.
 */
package com.nd.truck.sameroad;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.commonlibrary.utils.RxBus;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.HomeRoadBean;
import com.nd.truck.data.network.bean.LoginResponse;
import com.nd.truck.data.network.bean.RoadDeleteParams;
import com.nd.truck.ndbase.NDBaseDialogFragment;

import app.core.common.ui.widget.ToastHelper;
import app.timer.TimeSpan;
import app.tip.TipLabelCount;
import app.truck.presenter.RoadDeleteController;
import app.ui.popup.SharePopup;
import app.ui.confirm.ConfirmPopupUtil;
import app.util.ClickUtils;
import app.util.ShareManager;
import app.statistics.UmengTracker;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * 路线功能弹窗
 */
public final class RoadFunctionPopup extends NDBaseDialogFragment
    implements View.OnClickListener, SharePopup.SharePopupListener, RoadDeleteController.RoadDeleteCallback {

    /**
     * Route the dialog acts on; may be null, and most reads fall back to null or an empty id when
     * it is.
     */
    public HomeRoadBean roadBean;

    public TextView openMessageView;

    /**
     * List position of the route, echoed in the TipLabelCount and TimeSpan events so the receiver
     * can find the row.
     */
    public int position;
    // 是否对全部用户可见
    public View openRoadView;
    // 删除
    public View deleteView;

    /**
     * No-op passed as the close action of the remark confirm popup.
     */
    public static final void doNothing() {

    }

    @Override
    public void onDeleted() {
        ToastHelper.show("删除成功!");
        // Posts an empty id when roadBean is null, then closes only after the server-side delete
        // succeeded.
        RxBus.getRxBus().post(new TipLabelCount(roadBean == null ? "" : String.valueOf(roadBean.getId()), position));
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_road_function;
    }


    @Override
    public void applyStatusBarStyle(View v) {
        super.applyStatusBarStyle(v);
        // setOpenState dereferences these views, so this binding must happen before
        // refreshOpenStatus runs.
        openMessageView = v.findViewById(R.id.tv_road_open);
        openRoadView = v.findViewById(R.id.fl_road_open);
        deleteView = v.findViewById(R.id.fl_delete);
        openRoadView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        v.findViewById(R.id.fl_report).setOnClickListener(this);
        v.findViewById(R.id.fl_share).setOnClickListener(this);
        v.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public final void setOpenState(boolean myRoad) {
        // Owner-only entries default to GONE and are shown only for the user's own route.
        int visibility = View.GONE;
        if (myRoad) {
            visibility = View.VISIBLE;
            // The label offers the opposite of the current state: an open route shows "隐藏", while
            // a closed route or a null status shows "公开", because null never equals true.
            openMessageView.setText("路线对所有用户" + (Intrinsics.areEqual(roadBean == null ? null : roadBean.isOpenStatus(), (Object) true) ? "隐藏" : "公开"));
        }
        openRoadView.setVisibility(visibility);
        deleteView.setVisibility(visibility);
    }

    @Override
    public void setupWindow() {
        // The full-screen flag is set before the base setup; the window is then pinned to the
        // bottom, full width, with content height.
        setFullScreen(true);
        super.setupWindow();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Holds the delete controller; the getter casts the lazily produced value.
     */
    public Lazy deletePresenter;

    public final RoadDeleteController getDeletePresenter() {
        return (RoadDeleteController) deletePresenter.getValue();
    }

    public Lazy popupWindow;

    public final SharePopup getPopupWindow() {
        return (SharePopup) popupWindow.getValue();
    }

    @Override
    public void onCallback() {

    }

    public final void deleteRoad() {
        String id = roadBean == null ? null : String.valueOf(roadBean.getId());
        // Passes this as the callback, so the result arrives in onDeleted.
        getDeletePresenter().execute(new RoadDeleteParams(id), this);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are ignored before any action runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_report:
                // 查看备注
                UmengTracker.getInstance().onEvent("查看备注");
                // Closes this dialog before showing the remark in a confirm popup with a single
                // "关闭" button.
                dismiss();
                ConfirmPopupUtil.showConfirmWithText(getActivity(), roadBean == null ? null : roadBean.getRemark(), "关闭", RoadFunctionPopup::doNothing);
                break;
            case R.id.fl_share:
                dismiss();
                UmengTracker.getInstance().onEvent("分享");
                PopupWindow window = getPopupWindow();
                // deleteView is only the anchor; the share popup sits at the bottom with zero
                // offset.
                window.showAtLocation(deleteView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.fl_road_open:
                UmengTracker.getInstance().onEvent("分享");
                Boolean openStatus = roadBean == null ? null : roadBean.isOpenStatus();
                // Throws if the route or its open status is missing, so toggling requires a loaded
                // route with a known status.
                Intrinsics.checkNotNull(openStatus);
                if (openStatus.booleanValue()) {
                    UmengTracker.getInstance().onEvent("取消对所有用户公开");
                } else {
                    UmengTracker.getInstance().onEvent("路线对所有用户公开");
                }
                if (roadBean != null) {
                    // Third argument is the requested state: 0 when the route is currently open, 1
                    // when it is closed. The dialog is dismissed only when the event is posted.
                    RxBus.getRxBus().post(new TimeSpan(roadBean.getId(), position, roadBean.isOpenStatus() ? 0 : 1));
                    dismiss();
                }
                break;
            case R.id.tv_cancel:
                UmengTracker.getInstance().onEvent("取消");
                dismiss();
                break;
            case R.id.fl_delete:
                UmengTracker.getInstance().onEvent("删除");
                // Deletes without a confirmation step; the dialog stays open until onDeleted.
                deleteRoad();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOpenStatus();
    }

    public final void refreshOpenStatus() {
        LoginResponse.UserInfo userInfo = AppContext.userInfo;
        String userId = userInfo == null ? null : userInfo.getId();
        Object roadUserId;
        // A route with no owner id falls back to the Integer -1, which never equals the String
        // user id, so such a route is treated as not the user's. A null user id likewise never
        // matches.
        if (roadBean == null || (roadUserId = roadBean.getUserId()) == null) {
            roadUserId = -1;
        }
        setOpenState(Intrinsics.areEqual(userId, roadUserId));
    }

    @Override
    public void onWechatTimeline() {
        // Builds the same share content as onWechatSession; only the first argument differs. The
        // description is "start -> end", built by string concatenation from the route's cities.
        ShareManager.getInstance().share(
            2, new ShareManager.ShareInfo(
                "https://share.example//h5/#/carHelpAddress?roadId=" + (roadBean == null ? null : roadBean.getId()), "卡友向您分享了一条路线", (roadBean == null ? null : roadBean.getStartCity()) + " -> " + (roadBean == null ? null : roadBean.getEndCity()),
                null, 0
            )
        );
    }

    @Override
    public void onWechatSession() {
        ShareManager.getInstance().share(
            1, new ShareManager.ShareInfo(
                "https://share.example//h5/#/carHelpAddress?roadId=" + (roadBean == null ? null : roadBean.getId()), "卡友向您分享了一条路线", (roadBean == null ? null : roadBean.getStartCity()) + " -> " + (roadBean == null ? null : roadBean.getEndCity()),
                null, 0
            )
        );
    }

    /**
     * The remaining share targets do nothing.
     */
    @Override
    public void onQq() {

    }

    @Override
    public void onWeibo() {

    }

    @Override
    public void onCollect() {

    }

    @Override
    public void onReport() {

    }
}
