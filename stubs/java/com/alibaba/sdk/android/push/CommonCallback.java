// Stand-in for the Alibaba cloud push SDK callback; the SDK is served only from the vendor's own repository.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
