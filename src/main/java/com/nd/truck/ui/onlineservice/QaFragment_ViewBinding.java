/*
 * Binds five views from the QaFragment layout into the fragment's fields and later clears them.
 * The constructor looks up each view in source by resource ID and casts it to the field's type,
 * failing with a message that names the field if a view is missing or has another type. unbind
 * nulls the stored target and every bound field.
 */
package com.nd.truck.ui.onlineservice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

public class QaFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here marks bindings that are already
   * cleared.
   */
  public QaFragment target;

  @UiThread
  public QaFragment_ViewBinding(QaFragment target, View source) {
    this.target = target;

    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaFragment target = this.target;
    // A second unbind throws instead of doing nothing; the target reference is cleared before the
    // fields so any later call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmptyContent = null;
    target.llEmpty = null;
    target.btnRefresh = null;
    target.llNetworkError = null;
    target.mPullLoadMoreRecyclerView = null;
  }
}
