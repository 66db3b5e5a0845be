/*
 * Ties TruckDetailsActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and gives eleven views a click listener that forwards to
 * the activity's onClick. The views that carry listeners are also kept here so that unbind can
 * detach them later. unbind clears the activity's view fields and those listeners, and it may run
 * only once per binding.
 */
package com.nd.truck.ui.fleet.truck.detalis;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class TruckDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    public TruckDetailsActivity target;

    /**
     * These eleven fields exist only so unbind can remove the click listeners.
     */
    public View typeView;
    public View powerTypeView;
    public View numAxesView;
    public View emissionStandardsView;
    public View plateColorView;
    public View rightView;
    public View backView;
    public View provinceView;
    public View balanceTip1View;
    public View balanceTip2View;
    public View balanceTip3View;

    @UiThread
    public TruckDetailsActivity_ViewBinding(final TruckDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the view is absent or is not a TextView, naming 'tv_province' in the error.
        target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        target.et_plate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'et_plate'", EditText.class);
        // Views that both fill a field and take a click are fetched untyped first, so the same
        // reference can be cast for the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.et_type, "field 'et_type' and method 'onClick'");
        target.et_type = Utils.castView(view, R.id.et_type, "field 'et_type'", EditText.class);
        typeView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // finished, so a double tap on submit is treated as one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_power_type, "field 'et_power_type' and method 'onClick'");
        target.et_power_type = Utils.castView(view, R.id.et_power_type, "field 'et_power_type'", EditText.class);
        powerTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_num_axes, "field 'et_num_axes' and method 'onClick'");
        target.et_num_axes = Utils.castView(view, R.id.et_num_axes, "field 'et_num_axes'", EditText.class);
        numAxesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_emission_standards, "field 'et_emission_standards' and method 'onClick'");
        target.et_emission_standards = Utils.castView(view, R.id.et_emission_standards, "field 'et_emission_standards'", EditText.class);
        emissionStandardsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_plate_color, "field 'et_plate_color' and method 'onClick'");
        target.et_plate_color = Utils.castView(view, R.id.et_plate_color, "field 'et_plate_color'", EditText.class);
        plateColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These five numeric fields take no click listener and need no reference kept for unbind.
        target.et_total_weight = Utils.findRequiredViewAsType(source, R.id.et_total_weight, "field 'et_total_weight'", EditText.class);
        target.et_approved_load = Utils.findRequiredViewAsType(source, R.id.et_approved_load, "field 'et_approved_load'", EditText.class);
        target.et_car_length = Utils.findRequiredViewAsType(source, R.id.et_car_length, "field 'et_car_length'", EditText.class);
        target.et_car_height = Utils.findRequiredViewAsType(source, R.id.et_car_height, "field 'et_car_height'", EditText.class);
        target.et_car_width = Utils.findRequiredViewAsType(source, R.id.et_car_width, "field 'et_car_width'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a click handler is bound here; the back view has no field in the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_province, "method 'onClick'");
        provinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_balance_tip1, "method 'onClick'");
        balanceTip1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_balance_tip2, "method 'onClick'");
        balanceTip2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_balance_tip3, "method 'onClick'");
        balanceTip3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TruckDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the views are cleared, so even if a later step throws, the binding counts
        // as released.
        this.target = null;

        target.tv_province = null;
        target.rl_main = null;
        target.et_plate = null;
        target.et_type = null;
        target.et_power_type = null;
        target.et_num_axes = null;
        target.et_emission_standards = null;
        target.et_plate_color = null;
        target.et_total_weight = null;
        target.et_approved_load = null;
        target.et_car_length = null;
        target.et_car_height = null;
        target.et_car_width = null;
        target.tv_right = null;

        // The listener is removed before the reference is dropped; after this, clicks on the view
        // no longer reach the activity's onClick.
        typeView.setOnClickListener(null);
        typeView = null;
        powerTypeView.setOnClickListener(null);
        powerTypeView = null;
        numAxesView.setOnClickListener(null);
        numAxesView = null;
        emissionStandardsView.setOnClickListener(null);
        emissionStandardsView = null;
        plateColorView.setOnClickListener(null);
        plateColorView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        backView.setOnClickListener(null);
        backView = null;
        provinceView.setOnClickListener(null);
        provinceView = null;
        balanceTip1View.setOnClickListener(null);
        balanceTip1View = null;
        balanceTip2View.setOnClickListener(null);
        balanceTip2View = null;
        balanceTip3View.setOnClickListener(null);
        balanceTip3View = null;
    }
}
