/*
 * Turns each BaseEntity response into either a success or a failure callback for subclasses.
 * onSafeNext forwards the payload to the two-argument onSafeNext only when the code is 200. Any
 * other code goes to dealError, and so does a local Throwable, which is first wrapped with code
 * 19373 and its message. For 401, dealError logs out, opens the login page over the top activity
 * and then finishes that activity. For other codes it shows the message as a toast and calls the
 * two-argument onSafeError.
 */
package com.nd.truck.net;

import android.app.Activity;

import com.nd.truck.AppContext;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.ui.login.LoginActivity;

import app.activity.ActivityStackManager;
import app.repository.subscriber.SafeObserver;
import common.log.Logger;
import app.core.common.ui.widget.ToastHelper;

public abstract class CommonSubscriber<T> extends SafeObserver<BaseEntity<T>> {

    public static final int SUCCESS_CODE = 200;
    // 未登录
    public static final int UNVERIFIED_CODE = 401;
    // 本地异常时使用的code
    public static final int THROWABLE_CODE = 19373;

    @Override
    public void onSafeError(Throwable e) {
        super.onSafeError(e);
        Logger.log("CommonSubscriber--- onSafeError: " + e.toString());
        e.printStackTrace();
        // The exception is wrapped in an entity with null data so that local failures share
        // dealError with server errors. THROWABLE_CODE can never equal 401, so a local failure
        // always ends in the toast branch.
        BaseEntity<T> entity = new BaseEntity<T>(THROWABLE_CODE, e.getMessage(), null);
        dealError(entity);
    }

    @Override
    public void onSafeNext(BaseEntity<T> entity) {
        super.onSafeNext(entity);
        Logger.log("CommonSubscriber--- onSafeError: " + entity.getCode() + " message " + entity.getMsg());
        if (entity.getCode() == SUCCESS_CODE) {
            onSafeNext(entity.data, entity.getCode());
        } else {
            dealError(entity);
        }
    }

    private void dealError(BaseEntity<T> entity) {
        if (entity.getCode() == UNVERIFIED_CODE) {
            AppContext.getInstance().logout();
            Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
            AppContext.getInstance().openPage(topActivity, LoginActivity.class);
            // The top activity is read before openPage and finished after it, so the login page is
            // launched from that activity before it closes.
            ActivityStackManager.getInstance().finishActivity(topActivity);
        } else {
            ToastHelper.show(entity.getMsg());
            // This callback is not reached on 401, so in that case no subclass method runs at all.
            onSafeError(entity.data, entity.getCode());
        }
    }

    public abstract void onSafeNext(T data, int code);

    public abstract void onSafeError(T data, int code);

}
