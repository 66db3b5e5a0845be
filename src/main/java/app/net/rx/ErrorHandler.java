/*
 * Turns a Throwable from a network call into a short Chinese message shown as a toast. The text is
 * picked by exception type and, for a Retrofit HttpException, by status code. A BaseException
 * carrying code 401 instead logs the user out and moves to the login page, with no toast.
 */
package app.net.rx;

import android.app.Activity;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.base.BaseException;
import com.nd.truck.ui.login.LoginActivity;

import app.activity.ActivityStackManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ErrorHandler {

    /**
     * 处理错误信息
     *
     * @param e Error
     */
    public void handleError(Throwable e) {
        String errMsg;
        e.printStackTrace();
        // Checks run in order, so the first matching type wins; anything unmatched falls through
        // to the generic unknown-error text.
        if (e instanceof UnknownHostException) {
            errMsg = "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            errMsg = "请求网络超时";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            errMsg = getHttpErrorMessage(httpException);
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException
                || e instanceof JsonIOException) {
            errMsg = "数据解析错误";
        } else if (e instanceof BaseException) {
            errMsg = ((BaseException) e).getErrorMsg();
            if (((BaseException) e).getErrorCode() == 401) {
                AppContext.getInstance().logout();
                // The top activity is captured before the login page is opened, so the activity
                // finished afterwards is the one that was on top when the error arrived.
                Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
                AppContext.getInstance().openPage(ActivityStackManager.getInstance().getTopActivity(), LoginActivity.class);
                ActivityStackManager.getInstance().finishActivity(topActivity);
                return;
            }
        } else if (e instanceof ConnectException) {
            errMsg = "网络连接错误";
        } else {
            errMsg = "未知错误";
        }
        e.printStackTrace();
        ToastUtils.showShort(errMsg);
    }

    /**
     * @return 对应HttpCode的错误信息
     */
    public final String getHttpErrorMessage(HttpException httpException) {
        String errorMessage;
        // Only 500, 404, 403, 401 and 307 get fixed texts; any other status, such as 502, uses the
        // exception's own message. A 401 arriving here only yields a message, unlike the
        // BaseException path, which logs out.
        if (httpException.code() == 500) {
            errorMessage = "服务器发生错误";
        } else if (httpException.code() == 404) {
            errorMessage = "请求地址不存在";
        } else if (httpException.code() == 403) {
            errorMessage = "请求被服务器拒绝";
        } else if (httpException.code() == 401) {
            errorMessage = "未授权";
        } else if (httpException.code() == 307) {
            errorMessage = "请求被重定向到其他页面";
        } else {
            errorMessage = httpException.message();
        }
        return errorMessage;
    }

}
