/*
 * Wires FleetInfoActivity's views into its fields and its onClick handler, following the @BindView
 * and @OnClick declarations. The constructor looks up each required view under the given source,
 * assigns it, and gives the back arrow, member row and search row debouncing listeners that
 * forward to target.onClick. The three clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears every field and listener and can run only once per binding.
 */
package com.nd.truck.ui.fleet.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class FleetInfoActivity_ViewBinding implements Unbinder {
  public FleetInfoActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored as target.ll_search.
   */
  public View viewSearch;

  public View viewBack;

  public View viewTeamMember;

  @UiThread
  public FleetInfoActivity_ViewBinding(final FleetInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_team_sn = Utils.findRequiredViewAsType(source, R.id.tv_team_sn, "field 'tv_team_sn'", TextView.class);
    target.tv_team_route = Utils.findRequiredViewAsType(source, R.id.tv_team_route, "field 'tv_team_route'", TextView.class);
    target.tv_team_num = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'tv_team_num'", TextView.class);
    target.tv_team_member = Utils.findRequiredViewAsType(source, R.id.tv_team_member, "field 'tv_team_member'", TextView.class);
    target.switchs_notify = Utils.findRequiredViewAsType(source, R.id.switchs_notify, "field 'switchs_notify'", Switch.class);
    target.ll_team_details = Utils.findRequiredViewAsType(source, R.id.ll_team_details, "field 'll_team_details'", LinearLayout.class);
    target.ll_team_member = Utils.findRequiredViewAsType(source, R.id.ll_team_member, "field 'll_team_member'", LinearLayout.class);
    // Fetched as a plain View and then cast, because ll_search is both a bound field and a click
    // target. The description string is used in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    viewSearch = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a fast double tap on one of
    // these views does not start the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rv_member = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rv_member'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_team_member, "method 'onClick'");
    viewTeamMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FleetInfoActivity target = this.target;
    // A second unbind throws here; clearing target first marks this binding as used before the
    // fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_team_sn = null;
    target.tv_team_route = null;
    target.tv_team_num = null;
    target.tv_team_member = null;
    target.switchs_notify = null;
    target.ll_team_details = null;
    target.ll_team_member = null;
    target.ll_search = null;
    target.rv_member = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners stops the anonymous listeners, which capture target, from keeping the
    // activity reachable through its views.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTeamMember.setOnClickListener(null);
    viewTeamMember = null;
  }
}
