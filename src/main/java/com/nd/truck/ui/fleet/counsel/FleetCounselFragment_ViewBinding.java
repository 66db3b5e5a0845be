/*
 * Assigns FleetCounselFragment's three views by id through Utils.findRequiredViewAsType, which
 * fails when a view is missing or has the wrong type. unbind nulls those fields and clears target,
 * so a second unbind call throws instead of silently running again.
 */
package com.nd.truck.ui.fleet.counsel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.ui.fleet.chatpanel.CommentBottomPanel;

public class FleetCounselFragment_ViewBinding implements Unbinder {
  public FleetCounselFragment target;

  @UiThread
  public FleetCounselFragment_ViewBinding(FleetCounselFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.consult_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.consult_list_frame_view, "field 'recyclerView'", RecyclerView.class);
    target.chatView = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'chatView'", CommentBottomPanel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FleetCounselFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.chatView = null;
  }
}
