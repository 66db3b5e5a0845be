package com.nd.commonlibrary.utils;

import android.widget.Toast;

import app.core.common.ui.widget.ToastHelper;

/**
 * Short and long toasts, shown through the app's one toast helper.
 */
public class ToastUtils {

    public static void showShort(String msg) {
        ToastHelper.show(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        showShort(ToastHelper.appContext.getString(resId));
    }

    public static void showLong(String msg) {
        ToastHelper.show(msg, Toast.LENGTH_LONG);
    }
}
