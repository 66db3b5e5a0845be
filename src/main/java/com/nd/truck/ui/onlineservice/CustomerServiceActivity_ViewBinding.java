/*
 * Resolves CustomerServiceActivity's tab strip, pager, contact button and back view by id from the
 * given root and writes them into its public fields. unbind nulls the four fields and throws if
 * called again.
 */
package com.nd.truck.ui.onlineservice;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.nd.truck.R;

/**
 * The binding ButterKnife's processor writes for CustomerServiceActivity's @BindView fields (the
 * build runs no annotation processor).
 */
public class CustomerServiceActivity_ViewBinding implements Unbinder {
    public CustomerServiceActivity target;

    @UiThread
    public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or if the view is not a TabLayout,
        // with the field named in the message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The contact and back views are plain Views, since the activity only sets click listeners
        // on them.
        target.contactView = Utils.findRequiredView(source, R.id.tv_contact_service, "field 'contactView'");
        target.backView = Utils.findRequiredView(source, R.id.iv_back, "field 'backView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerServiceActivity target = this.target;
        // A binding can be cleared once; target being null shows it already was.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.contactView = null;
        target.backView = null;
    }
}
