/*
 * Base RxJava observer for network calls. It shows and hides the view's loading indicator when
 * isShowDialog is set, reads each response's "code" field, and on 401 logs out and swaps the top
 * activity for the login screen. Other responses reach onSuccess. Failures are turned into an HTTP
 * status or 0 plus a message and passed to onError(int, String).
 */
package app.base;

import android.app.Activity;

import com.google.gson.JsonParseException;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.truck.AppContext;
import com.nd.truck.base.BaseException;
import com.nd.truck.base.BaseModel;
import com.nd.truck.ui.login.LoginActivity;

import app.activity.ActivityStackManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;
import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {
    public BaseView view;
    public boolean isShowDialog;

    public BaseObserver(BaseView baseView) {
        this.view = baseView;
    }

    public BaseObserver(BaseView baseView, boolean isShowDialog) {
        this.view = baseView;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onStart() {
        if (view != null && isShowDialog) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T response) {

        // The response is turned into a JSON tree so the "code" field can be read whatever type T
        // is.
        String json = new Gson().toJson(response);
        JsonObject jsonObject= JsonParser.parseString(json).getAsJsonObject();
        LogUtil.i("onNext :" + jsonObject.toString());

        try {
            int errorCode = jsonObject.get("code").getAsInt();
            // On 401 onSuccess is skipped; the login page opens from the top activity before that
            // activity is finished.
            if (errorCode == 401) {
                AppContext.getInstance().logout();
                Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
                AppContext.getInstance().openPage(topActivity, LoginActivity.class);
                ActivityStackManager.getInstance().finishActivity(topActivity);
                return;
            }
        } catch (Exception e) {
            // Any exception while reading the code drops the response: onSuccess is not called and
            // onError(int, String) runs with code 0.
            e.printStackTrace();
            onError(0, "未知错误");
            return;
        }
        onSuccess(response);
    }

    @Override
    public void onComplete() {
        if (view != null && isShowDialog) {
            view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(e.getMessage());
        // Loading is hidden here as well, because onComplete does not run after an error.
        if (view != null && isShowDialog) {
            view.hideLoading();
        }

        // Only HttpException changes code, to its HTTP status; for a 404 this gives onError(404,
        // "网络问题"). The 1001 to 1005 values stay inside BaseException and only its message is
        // passed on.
        int code = 0;
        BaseException responseThrowable = null;
        if (e != null) {
            if (e instanceof BaseException) {
                responseThrowable = (BaseException) e;
                // A BaseException with a view goes to onErrorCode. Without a view, onError(int,
                // String) runs here once, with code 0.
                if (view != null) {
                    //统一处理业务错误信息
                    view.onErrorCode(new BaseModel(responseThrowable.getErrorCode(), responseThrowable.getErrorMsg()));
                } else {
                    // With a view, control falls through after onErrorCode, so onError(0, message)
                    // also runs.
                    onError(code, responseThrowable.getErrorMsg());
                    return;
                }
            } else if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                code = httpException.code();
                responseThrowable = new BaseException("网络问题", e, 1002);
            } else if (e instanceof ConnectException
                    || e instanceof UnknownHostException) {
                responseThrowable = new BaseException("连接错误", e, 1003);
            } else if (e instanceof InterruptedIOException) {
                responseThrowable = new BaseException("连接超时", e, 1004);
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException) {
                responseThrowable = new BaseException("请重新登录", e, 1001);
            } else {
                responseThrowable = new BaseException("未知错误", e, 1005);
            }
        } else {
            responseThrowable = new BaseException("未知错误", e, 1005);
        }
        onError(code, responseThrowable.getErrorMsg());
    }

    /**
     * 网络错误时处理
     *
     * @param errorCode 网络错误码
     * @param msg       错误信息
     */
    public abstract void onError(int errorCode, String msg);

    /**
     * 请求成功时处理
     *
     * @param response model数据
     */
    public abstract void onSuccess(T response);
}
