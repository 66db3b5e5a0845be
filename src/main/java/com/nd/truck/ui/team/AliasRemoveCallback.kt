/*
 * Push alias-removal callback that only logs success or failure, ignoring the error code, message
 * and response.
 */
package com.nd.truck.ui.team

import com.alibaba.sdk.android.push.CommonCallback
import com.nd.commonlibrary.utils.LogUtil

class AliasRemoveCallback : CommonCallback {
    override fun onFailed(errorCode: String, errorMessage: String) {
        LogUtil.i("removeAlias  onFailed")
    }

    override fun onSuccess(response: String) {
        LogUtil.i("removeAlias  onSuccess")
    }

}
