/*
 * Binds the five views of PickCityActivity's layout to its fields by id, and each lookup throws if
 * its view is missing or has another type. No listeners are attached here; the activity wires them
 * itself in initView. unbind nulls the fields and throws if called a second time.
 */
package com.nd.truck.ui.city;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class PickCityActivity_ViewBinding implements Unbinder {
    public PickCityActivity target;

    @UiThread
    public PickCityActivity_ViewBinding(PickCityActivity pickCityActivity, View view) {
        this.target = pickCityActivity;
        pickCityActivity.indexableLayout = (IndexableLayout) Utils.findRequiredViewAsType(view, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
        pickCityActivity.iv_city_back = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_city_back, "field 'iv_city_back'", ImageView.class);
        pickCityActivity.rv_search = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
        pickCityActivity.et_search = (EditText) Utils.findRequiredViewAsType(view, R.id.et_search, "field 'et_search'", EditText.class);
        pickCityActivity.tv_cancel = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickCityActivity pickCityActivity = this.target;
        // target is non-null only between construction and the first unbind, which is what makes a
        // second call fail.
        if (pickCityActivity != null) {
            this.target = null;
            pickCityActivity.indexableLayout = null;
            pickCityActivity.iv_city_back = null;
            pickCityActivity.rv_search = null;
            pickCityActivity.et_search = null;
            pickCityActivity.tv_cancel = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
