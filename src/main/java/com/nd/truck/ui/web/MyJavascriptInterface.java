package com.nd.truck.ui.web;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * Bridge object for web pages: a page calls sendDataToNative(json) and the callback receives the
 * text on the main thread.
 */
public class MyJavascriptInterface {

    public final Callback callback;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MyJavascriptInterface(Callback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void sendDataToNative(String data) {
        mainHandler.post(() -> callback.sendDataToNative(data));
    }

    public interface Callback {
        void sendDataToNative(String s);
    }
}
