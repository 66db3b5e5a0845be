/*
 * Looks up the fragment's checkbox, list and unbind button in the inflated layout, stores them in
 * its public fields, and clears those fields again on unbind.
 */
package com.nd.truck.ui.personal.car.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class DeviceInfoFragment_ViewBinding implements Unbinder {
    public DeviceInfoFragment target;

    @UiThread
    public DeviceInfoFragment_ViewBinding(DeviceInfoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has another type, naming
        // the field in the message.
        target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", CheckBox.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnUnBind = Utils.findRequiredViewAsType(source, R.id.btnUnBind, "field 'btnUnBind'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DeviceInfoFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rb = null;
        target.recyclerView = null;
        target.btnUnBind = null;
    }
}
