package com.nd.truck.ndbase;

import android.content.DialogInterface;

import com.nd.framework.base.BaseDialogFragment;

/**
 * 封装对话框fragment 基类
 *
 */
public abstract class NDBaseDialogFragment extends BaseDialogFragment {


    /**
     * 对话框关闭时的回调
     */
    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // When a dialog is shown, the parent's dismiss reaches the listener through onDismiss below,
        // so it is only reached here when there is no dialog.
        if (dismissListener != null && getDialog() == null) {
            dismissListener.onDismiss(getDialog());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }


}
