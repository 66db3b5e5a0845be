package com.nd.truck.ui.web;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes a page's file input to the activity when it implements OpenFileChooserCallBack.
 */
public class MyWebChromeClient extends WebChromeClient {

    public final Activity activity;

    public MyWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (activity instanceof OpenFileChooserCallBack) {
            ((OpenFileChooserCallBack) activity).openFileChooser5CallBack(webView, filePathCallback, fileChooserParams);
            return true;
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    /**
     * Called by WebViews before Android 5 (not part of the public API, so not an override).
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (activity instanceof OpenFileChooserCallBack) {
            ((OpenFileChooserCallBack) activity).openFileChooserCallBack(uploadMsg, acceptType);
        }
    }
}
