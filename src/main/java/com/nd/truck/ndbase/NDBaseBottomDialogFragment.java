/*
 * Dialog fragment shown as a bottom sheet whose height and resting height come from two public
 * fields. onCreateDialog uses a BottomSheetDialog once a context exists, and onStart then sizes
 * the sheet and collapses it. heightOffset and peekHeight therefore take effect only when they are
 * set before the dialog starts.
 */
package com.nd.truck.ndbase;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nd.truck.R;

import com.nd.commonlibrary.tools.DensityUtils;

/**
 * 封装底部弹出对话框base fragment功能
 *
 */
public abstract class NDBaseBottomDialogFragment extends NDBaseDialogFragment {


    /**
     * 弹窗高度比屏幕高度少的部分
     */
    public int heightOffset = 0;
    /**
     * Height in pixels that the sheet shows when collapsed; it is 0 by default.
     */
    public int peekHeight = 0;
    public BottomSheetBehavior<FrameLayout> bottomSheetBehavior = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            return new BottomSheetDialog(getContext(), R.style.Widget_Design_BottomSheetDialog);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // The sheet fills the screen minus heightOffset. A 2000 px screen with heightOffset
            // 400 gives a 1600 px sheet.
            layoutParams.height = DensityUtils.getScreenHeight(getContext()) - heightOffset;
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(peekHeight);
            // The sheet starts collapsed, so only peekHeight is visible until the user drags it
            // up.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }


}
