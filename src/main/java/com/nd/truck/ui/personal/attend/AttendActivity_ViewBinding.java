/*
 * Binds the follow and fans list screen's views into the activity's fields and wires its back
 * button. Every lookup is required, so a missing or wrongly typed id fails during construction.
 * The back view is found once, cast into the ivBack field, and given a debouncing listener that
 * calls the activity's onClick. unbind nulls the fields, detaches that listener, and may be called
 * only once.
 */
package com.nd.truck.ui.personal.attend;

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

public class AttendActivity_ViewBinding implements Unbinder {
  public AttendActivity target;

  /**
   * Kept beside target.ivBack because unbind nulls that activity field first and still needs the
   * view to remove its listener.
   */
  public View backView;

  @UiThread
  public AttendActivity_ViewBinding(final AttendActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    // The description names both the field and the method, since this one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks that the found view is an ImageView before assigning it, and throws with the
    // field description otherwise.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendActivity target = this.target;
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mPullLoadMoreRecyclerView = null;
    target.ivBack = null;
    target.rlTop = null;
    target.tvEmptyContent = null;
    target.llEmpty = null;
    target.btnRefresh = null;
    target.llNetworkError = null;

    // Detaching the listener drops the back view's reference to the activity through the anonymous
    // listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
