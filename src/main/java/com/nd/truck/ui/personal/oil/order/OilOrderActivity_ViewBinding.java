/*
 * Connects OilOrderActivity to its layout. The constructor looks up each view in source by id and
 * stores it in the activity's public fields. It also puts debounced click listeners on iv_back and
 * btn_refresh, and both route to the activity's OnClick. unbind undoes all of this and may run
 * only once.
 */
package com.nd.truck.ui.personal.oil.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

public class OilOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public OilOrderActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's ivBack field has already been set
   * to null.
   */
  public View ivBackView;

  /**
   * Same role as ivBackView, for the refresh button.
   */
  public View btnRefreshView;

  @UiThread
  public OilOrderActivity_ViewBinding(final OilOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing from the layout
    // or the view has a different type.
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched once and reused for the field, the stored reference and the listener,
    // because it serves both the field and the OnClick method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call finish or
    // onRefresh twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'OnClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilOrderActivity target = this.target;
    // A second unbind is rejected rather than touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the guard above.
    this.target = null;

    target.mPullLoadMoreRecyclerView = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.rlTop = null;
    target.btnRefresh = null;
    target.llNetworkError = null;
    target.tvEmptyContent = null;
    target.llEmpty = null;
    target.llMain = null;

    // Listeners are removed so the views no longer hold a path back to the activity through the
    // click callbacks.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
