/*
 * Connects HelpListActivity to its inflated layout: each required view is looked up in source and
 * stored in the matching activity field. Five of those views route their clicks to Onclick. The
 * clickable views are also kept here so that unbind can detach their listeners. unbind clears
 * every field it set and may run only once.
 */
package com.nd.truck.ui.help.helplist;

import android.view.View;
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

public class HelpListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  public HelpListActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  public View helpLocatView;

  public View helpTypeView;

  public View helpStatusView;

  public View submitView;

  public View backView;

  @UiThread
  public HelpListActivity_ViewBinding(final HelpListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a layout mismatch shows up at binding time rather than on first use.
    view = Utils.findRequiredView(source, R.id.rl_help_locat, "field 'rl_help_locat' and method 'Onclick'");
    target.rl_help_locat = Utils.castView(view, R.id.rl_help_locat, "field 'rl_help_locat'", RelativeLayout.class);
    helpLocatView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling Onclick, which then
    // applies its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_type, "field 'rl_help_type' and method 'Onclick'");
    target.rl_help_type = Utils.castView(view, R.id.rl_help_type, "field 'rl_help_type'", RelativeLayout.class);
    helpTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_status, "field 'rl_help_status' and method 'Onclick'");
    target.rl_help_status = Utils.castView(view, R.id.rl_help_status, "field 'rl_help_status'", RelativeLayout.class);
    helpStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These views are only read by the activity, so they get a typed lookup and no listener.
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.tv_help_locat = Utils.findRequiredViewAsType(source, R.id.tv_help_locat, "field 'tv_help_locat'", TextView.class);
    target.tv_help_type = Utils.findRequiredViewAsType(source, R.id.tv_help_type, "field 'tv_help_type'", TextView.class);
    target.tv_help_status = Utils.findRequiredViewAsType(source, R.id.tv_help_status, "field 'tv_help_status'", TextView.class);
    target.iv_help_locat = Utils.findRequiredViewAsType(source, R.id.iv_help_locat, "field 'iv_help_locat'", ImageView.class);
    target.iv_help_type = Utils.findRequiredViewAsType(source, R.id.iv_help_type, "field 'iv_help_type'", ImageView.class);
    target.iv_help_status = Utils.findRequiredViewAsType(source, R.id.iv_help_status, "field 'iv_help_status'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    // The submit and back views are bound for clicks only, because the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'Onclick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpListActivity target = this.target;
    // Clearing target before anything else is what makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_help_locat = null;
    target.rl_help_type = null;
    target.rl_help_status = null;
    target.rl_parent = null;
    target.tv_help_locat = null;
    target.tv_help_type = null;
    target.tv_help_status = null;
    target.iv_help_locat = null;
    target.iv_help_type = null;
    target.iv_help_status = null;
    target.ll_empty = null;
    target.mPullLoadMoreRecyclerView = null;

    // Removing the listeners drops the anonymous click classes, each of which holds the activity.
    helpLocatView.setOnClickListener(null);
    helpLocatView = null;
    helpTypeView.setOnClickListener(null);
    helpTypeView = null;
    helpStatusView.setOnClickListener(null);
    helpStatusView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
