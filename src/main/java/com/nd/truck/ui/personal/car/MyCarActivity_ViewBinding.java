/*
 * ButterKnife binding for MyCarActivity. The constructor looks up each required view by id and
 * stores it in the matching activity field. It wires tv_back, tv_add and tv_add2 to target.onClick
 * through debouncing listeners and keeps those views so their listeners can be detached later.
 * unbind nulls the fields and listeners, and a second call throws.
 */
package com.nd.truck.ui.personal.car;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

public class MyCarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public MyCarActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  public View viewBack;

  public View viewAdd;

  public View viewAdd2;

  @UiThread
  public MyCarActivity_ViewBinding(final MyCarActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted field name is used in
    // that error message.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_load_more_recycler_view, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.emptyAddView = Utils.findRequiredViewAsType(source, R.id.ll_car_empty, "field 'emptyAddView'", ConstraintLayout.class);
    target.listAddView = Utils.findRequiredViewAsType(source, R.id.fl_car_add, "field 'listAddView'", FrameLayout.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener drops repeated clicks that arrive before the previous click has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add2, "method 'onClick'");
    viewAdd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLoadMoreRecyclerView = null;
    target.llMain = null;
    target.emptyAddView = null;
    target.listAddView = null;
    target.llNetworkError = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // listener's reference to target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewAdd2.setOnClickListener(null);
    viewAdd2 = null;
  }
}
