/*
 * Wires CarSearchActivity's fields to views from its layout and routes taps on the cancel text and
 * the history delete icon to the activity's onClick. The constructor looks up each view by id and
 * fails if one is missing or of the wrong type. It keeps the two clickable views so unbind can
 * detach their listeners. unbind clears every bound field and listener and can run only once per
 * binding.
 */
package com.nd.truck.ui.drivestate.carsearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.flowlayout.TagFlowLayout;

public class CarSearchActivity_ViewBinding implements Unbinder {
  public CarSearchActivity target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  public View cancelView;
  public View deleteView;

  @UiThread
  public CarSearchActivity_ViewBinding(final CarSearchActivity target, View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    // Looked up as a plain View first because it is used twice: cast into tvCancel and given a
    // click listener.
    View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops taps that follow one another too quickly, then forwards the
    // rest to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchRy = Utils.findRequiredViewAsType(source, R.id.search_ry, "field 'searchRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'ivSearchDelete' and method 'onClick'");
    target.ivSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'ivSearchDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.mHFlowLayout = Utils.findRequiredViewAsType(source, R.id.search_flow_history, "field 'mHFlowLayout'", TagFlowLayout.class);
    target.llSearchDelete = Utils.findRequiredViewAsType(source, R.id.ll_search_delete, "field 'llSearchDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSearchActivity target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.tvCancel = null;
    target.searchRy = null;
    target.ivSearchDelete = null;
    target.rlHistory = null;
    target.mHFlowLayout = null;
    target.llSearchDelete = null;

    // Removing the listeners drops their references to the activity so it is not kept alive
    // through the views.
    cancelView.setOnClickListener(null);
    cancelView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
