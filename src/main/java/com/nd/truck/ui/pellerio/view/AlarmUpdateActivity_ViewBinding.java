/*
 * Fills the activity's view fields by looking up each view in the given root by id and expected
 * type, and unbind clears those fields again. Construction must happen before any of the fields
 * are used, and unbind can succeed only once.
 */
package com.nd.truck.ui.pellerio.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.RandomBitmapBallView;

public class AlarmUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null while bound, and unbind sets it to null to mark the bindings as cleared.
     */
    public AlarmUpdateActivity target;

    @UiThread
    public AlarmUpdateActivity_ViewBinding(AlarmUpdateActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when its id is not found in source or
        // the view has another type, so a layout that lacks any of these ids stops binding at that
        // point.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.llStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step1, "field 'llStep1'", LinearLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        target.llStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step2, "field 'llStep2'", LinearLayout.class);
        target.ballView = Utils.findRequiredViewAsType(source, R.id.ball_view, "field 'ballView'", RandomBitmapBallView.class);
        target.tvVersion2 = Utils.findRequiredViewAsType(source, R.id.tv_version2, "field 'tvVersion2'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmUpdateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This is cleared before the fields, so a second unbind call hits the null check above and
        // throws.
        this.target = null;

        // After these assignments the activity no longer holds references to its views.
        target.ivBack = null;
        target.llStep1 = null;
        target.tvVersion = null;
        target.tvNewVersion = null;
        target.llStep2 = null;
        target.ballView = null;
        target.tvVersion2 = null;
        target.btn = null;
    }
}
