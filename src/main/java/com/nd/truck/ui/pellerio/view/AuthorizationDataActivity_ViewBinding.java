/*
 * Binds the five view fields of AuthorizationDataActivity from a root view by id and expected
 * type, and unbind clears them so the activity drops those views. Calling unbind a second time
 * throws.
 */
package com.nd.truck.ui.pellerio.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class AuthorizationDataActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and the null check in unbind relies on that.
     */
    public AuthorizationDataActivity target;

    @UiThread
    public AuthorizationDataActivity_ViewBinding(AuthorizationDataActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws an exception naming the field, so
        // binding stops at the first such view.
        target.iv_auth_back = Utils.findRequiredViewAsType(source, R.id.iv_auth_back, "field 'iv_auth_back'", ImageView.class);
        target.tv_auth_dsq = Utils.findRequiredViewAsType(source, R.id.tv_auth_dsq, "field 'tv_auth_dsq'", TextView.class);
        target.rcv_auth_dsq = Utils.findRequiredViewAsType(source, R.id.rcv_auth_dsq, "field 'rcv_auth_dsq'", RecyclerView.class);
        target.tv_auth_ysq = Utils.findRequiredViewAsType(source, R.id.tv_auth_ysq, "field 'tv_auth_ysq'", TextView.class);
        target.rcv_auth_ysq = Utils.findRequiredViewAsType(source, R.id.rcv_auth_ysq, "field 'rcv_auth_ysq'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthorizationDataActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind is caught by the null check above.
        this.target = null;

        target.iv_auth_back = null;
        target.tv_auth_dsq = null;
        target.rcv_auth_dsq = null;
        target.tv_auth_ysq = null;
        target.rcv_auth_ysq = null;
    }
}
