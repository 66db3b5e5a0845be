/*
 * Looks up each of SelectCompanyActivity's four bound views by id in the given root and stores it
 * in the matching public field. unbind nulls those fields again and can run only once.
 */
package com.nd.truck.ui.home;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nd.truck.R;

/**
 * The binding ButterKnife's processor writes for SelectCompanyActivity's @BindView fields (the
 * build runs no annotation processor).
 */
public class SelectCompanyActivity_ViewBinding implements Unbinder {
    public SelectCompanyActivity target;

    @UiThread
    public SelectCompanyActivity_ViewBinding(SelectCompanyActivity target, View source) {
        this.target = target;
        // findRequiredView throws when no view has this id, and names the field in the message. A
        // layout missing any of these views therefore fails here, at bind time.
        target.backView = Utils.findRequiredView(source, R.id.iv_back, "field 'backView'");
        // findRequiredViewAsType also casts the view, so a view with this id that is not an
        // EditText fails at this point.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.parentView = Utils.findRequiredView(source, R.id.tv_parent, "field 'parentView'");
        target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rvCompany'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCompanyActivity target = this.target;
        // target is cleared before the fields, which makes unbind one-shot: a second call finds
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backView = null;
        target.etSearch = null;
        target.parentView = null;
        target.rvCompany = null;
    }
}
