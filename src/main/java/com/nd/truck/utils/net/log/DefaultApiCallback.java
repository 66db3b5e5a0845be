/*
 * Logs each ApiCallback event from the request logger at debug level under the tag
 * "RequestInterceptor". The two payload methods build one message from their arguments. The two
 * request methods print the request's own text, adding the message when one is given. Nothing is
 * stored between calls.
 */
package com.nd.truck.utils.net.log;

import android.util.Log;

import app.net.http.ApiCallback;

import java.util.List;

import okhttp3.Request;
import okhttp3.MediaType;

/**
 * Writes every request and response that RequestInterceptor reports to the log.
 */
public class DefaultApiCallback implements ApiCallback {

    public static final String TAG = "RequestInterceptor";

    @Override
    public void onPayloadSent(long uId, boolean isSuccess, int code, String msg, List<String> url2show, String urlKey, String mediaType) {
        Log.d(TAG, "response " + mediaType + " (" + uId + " ms) success=" + isSuccess + " code=" + code
                + " segments=" + url2show + " message=" + urlKey + "\n" + msg);
    }

    @Override
    public void onPayloadSentWithFiles(long uId, boolean isSuccess, int code, String msg, MediaType multipart, String url2show,
                                       List<String> urlKey, String prefix, String suffix) {
        // Same layout as the plain payload line, with url2show added as a final line after msg.
        Log.d(TAG, "response " + suffix + " (" + uId + " ms) success=" + isSuccess + " code=" + code
                + " segments=" + urlKey + " message=" + prefix + "\n" + msg + "\n" + url2show);
    }

    @Override
    public void onRequestFailed(Request request) {
        Log.d(TAG, "request " + request);
    }

    @Override
    public void onRequestFailedWithMessage(Request request, String message) {
        Log.d(TAG, "request " + request + "\n" + message);
    }
}
