/*
 * Connects OilActivity's fields to its layout. The constructor looks up each view by id, checks
 * its type and assigns it to the activity. The five clickable views (back, orders, fuel grade,
 * sort and refresh) each get a debouncing listener that forwards to OilActivity.OnClick, which
 * chooses the action by view id. Those five views are also kept in fields so that unbind can
 * detach their listeners after nulling the target and every view reference.
 */
package com.nd.truck.ui.personal.oil;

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

public class OilActivity_ViewBinding implements Unbinder {
  public OilActivity target;

  /**
   * Each clickable view is kept in its own field only so that unbind can clear its listener. Views
   * without click handling are not stored here.
   */
  public View backView;

  public View rightView;

  public View oilTypeView;

  public View oilDistanceView;

  public View refreshView;

  @UiThread
  public OilActivity_ViewBinding(final OilActivity target, View source) {
    this.target = target;

    // This one local is reused for each clickable lookup before it is cast and stored.
    View view;
    target.tv_oil_type = Utils.findRequiredViewAsType(source, R.id.tv_oil_type, "field 'tv_oil_type'", TextView.class);
    target.tv_oil_diatance = Utils.findRequiredViewAsType(source, R.id.tv_oil_diatance, "field 'tv_oil_diatance'", TextView.class);
    // Required lookups throw if the id is missing from the layout or the view has a different
    // type. The message names the field so the failure can be traced.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_load_more_recycler_view, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For clickable views the message names both the field and the method, because a missing view
    // breaks both bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
    // castView checks that the view found is an ImageView before assigning it to the field.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Butter Knife's debouncing listener shares one enabled flag across all such listeners, so a
    // second tap that arrives before the first click's posted reset is ignored on any bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same OnClick, which chooses the action by the clicked view's
        // id.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Views that only display content, such as this header row, are assigned directly and get no
    // listener.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivOilType = Utils.findRequiredViewAsType(source, R.id.iv_oil_type, "field 'ivOilType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_oil_type, "field 'rlOilType' and method 'OnClick'");
    target.rlOilType = Utils.castView(view, R.id.rl_oil_type, "field 'rlOilType'", RelativeLayout.class);
    oilTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.ivOilDiatance = Utils.findRequiredViewAsType(source, R.id.iv_oil_diatance, "field 'ivOilDiatance'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_oil_diatance, "field 'rlOilDiatance' and method 'OnClick'");
    target.rlOilDiatance = Utils.castView(view, R.id.rl_oil_diatance, "field 'rlOilDiatance'", RelativeLayout.class);
    oilDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'OnClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The network-error container is looked up last. It has no listener and is only shown or
    // hidden by the activity.
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilActivity target = this.target;
    // Unbinding twice fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so the check above also catches an unbind that runs
    // again partway through.
    this.target = null;

    // Nulling every field lets the activity drop its references to the view tree.
    target.tv_oil_type = null;
    target.tv_oil_diatance = null;
    target.pullLoadMoreRecyclerView = null;
    target.ll_main = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvRight = null;
    target.rlTop = null;
    target.ivOilType = null;
    target.rlOilType = null;
    target.ivOilDiatance = null;
    target.rlOilDiatance = null;
    target.llHelp = null;
    target.tvEmptyContent = null;
    target.llEmpty = null;
    target.btnRefresh = null;
    target.llNetworkError = null;

    // Each listener captures the activity, so the listeners are removed and then the stored views
    // are nulled.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    oilTypeView.setOnClickListener(null);
    oilTypeView = null;
    oilDistanceView.setOnClickListener(null);
    oilDistanceView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
