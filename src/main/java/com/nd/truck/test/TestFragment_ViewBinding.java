/*
 * ButterKnife binding for TestFragment. The constructor finds each annotated view in the inflated
 * source view and assigns it, cast to the field's type. unbind nulls those fields so the fragment
 * no longer holds its views. No click listeners are bound here, so unbind has nothing to detach.
 */
package com.nd.truck.test;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class TestFragment_ViewBinding implements Unbinder {
  public TestFragment target;

  @UiThread
  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout, naming the quoted field in the
    // message.
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    // Unbinding twice throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyContent = null;
    target.llEmpty = null;
    target.rv = null;
    target.srl = null;
    target.btnRefresh = null;
    target.llNetworkError = null;
  }
}
