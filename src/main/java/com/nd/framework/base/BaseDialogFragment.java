/*
 * Base dialog fragment that takes its content from getCustomView or, failing that, inflates the
 * layout id, and shows it in a ThemedDialog with a fixed style. After the activity is created it
 * makes the window background transparent, applies optional full-screen sizing, then calls
 * initData and onDialogReady. dismiss always goes through dismissAllowingStateLoss, which does
 * nothing while the activity is finishing. Status-bar styling is applied in landscape when the
 * view is created, and on API 23+ in onStart. Event subscriptions are unregistered in
 * onDestroyView.
 */
package com.nd.framework.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.nd.framework.lifecycle.LifecycleDialogFragment;
import com.nd.framwork.R;

import app.core.common.dialog.ThemedDialog;
import app.repository.event.DataSourceRegistry;
import app.repository.event.Subscriber;
import app.repository.event.Subscription;
import app.core.common.util.ViewUtils;
import app.core.common.util.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialogFragment extends LifecycleDialogFragment implements Subscriber {

    @LayoutRes public abstract int getLayoutId();

    public List<Subscription> subscribers = new ArrayList<>();

    /**
     * Read only by setupWindow, so it must be set before onActivityCreated to take effect.
     */
    public boolean fullScreen = false;

    public View getCustomView() {
        return null;
    }

    public boolean isLandscape() {
        if(getActivity() == null){
            return false;
        }
        return getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Return true to dismiss on any configuration change, not only rotation.
     */
    public boolean shouldDismissOnRotate(){
        return false;
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (shouldDismissOnRotate()) {
            dismissAllowingStateLoss();
        }
    }

    public void unregisterEvents() {
        DataSourceRegistry.getInstance().unregister(subscribers);
    }

    public void applyStatusBarStyle(View view) {
        // Only landscape layouts are fitted to the status bar, and nothing happens without a
        // dialog window.
        if (!isLandscape()) {
            return;
        }
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        ViewUtils.fitStatusBar(getDialog().getWindow().getDecorView());
    }

    @Override
    public void post(@NonNull Object event) {
        DataSourceRegistry.getInstance().post(subscribers, event);
    }

    public void setFullScreen(boolean fullScreen){
        this.fullScreen = fullScreen;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.androidcomponent_dialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            // Android 6.0 以后可以对状态栏文字颜色和图标进行修改，这块做沉屏处理
            Activity activity = getActivity();
            Window window = null;
            if (activity != null) {
                window = activity.getWindow();
            }
            // StatusBarUtils styling is applied to this fragment's view only when the host
            // window's status bar colour is exactly white.
            if (window != null && Color.WHITE == window.getStatusBarColor()) {
                StatusBarUtils.applyStatusBarStyle(getView(), true);
            }
        }
    }

    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException, such as from showing after the host saved its state, is
        // swallowed, so the dialog simply does not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    public void onDialogReady() {

    }

    public void setupWindow() {
        if (!fullScreen) {
            return;
        }
        // Assumes the dialog exists; this runs from onActivityCreated, after onCreateDialog.
        Window window = getDialog().getWindow();
        if (null == window) {
            return;
        }

        // Full screen here means a hidden status bar, a transparent background, and full width
        // with height wrapping the content.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override public void dismiss() {
        // Routing through dismissAllowingStateLoss avoids the state-loss exception when dismissing
        // after state is saved.
        dismissAllowingStateLoss();
    }

    @Override public void dismissAllowingStateLoss() {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }

        super.dismissAllowingStateLoss();
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ThemedDialog(getActivity(), getTheme());
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Every dialog gets a transparent window background, not only full-screen ones, before
            // subclass setup runs.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setupWindow();
        initData(savedInstanceState);
        onDialogReady();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are released with the view, not with the fragment instance.
        unregisterEvents();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View customView = getCustomView();
        if (customView == null) {
            customView = View.inflate(getContext(), getLayoutId(), null);
        }
        applyStatusBarStyle(customView);
        return customView;
    }

}
