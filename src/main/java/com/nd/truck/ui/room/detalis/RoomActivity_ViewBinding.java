/*
 * Connects RoomActivity to its layout: it finds each required view by id, stores it into the
 * activity's fields, and routes clicks on the two mic icons and the back and exit buttons to
 * RoomActivity.onClick through debouncing listeners. unbind reverses this once, clearing the
 * fields and the listeners.
 */
package com.nd.truck.ui.room.detalis;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class RoomActivity_ViewBinding implements Unbinder {
  public RoomActivity target;

  /**
   * The four click views are kept here so unbind can detach their listeners; back and exit have no
   * field on the activity.
   */
  public View viewUnvoice;

  public View viewUnspeak;

  public View viewBack;

  public View viewExit;

  @UiThread
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when a required view is missing
    // or has another type.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // iv_unvoice is both a field and a click source, so it is looked up once, cast into the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_unvoice, "field 'iv_unvoice' and method 'onClick'");
    target.iv_unvoice = Utils.castView(view, R.id.iv_unvoice, "field 'iv_unvoice'", ImageView.class);
    viewUnvoice = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // double tap toggles the mic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unspeak, "field 'iv_unspeak' and method 'onClick'");
    target.iv_unspeak = Utils.castView(view, R.id.iv_unspeak, "field 'iv_unspeak'", ImageView.class);
    viewUnspeak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Back and exit are looked up only for their click handler; both end up in the same onClick
    // switch.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.rv_content = null;
    target.ll_bottom = null;
    target.rl_top = null;
    target.iv_unvoice = null;
    target.iv_unspeak = null;

    // Listeners are detached so the views no longer hold the anonymous classes that refer to the
    // activity.
    viewUnvoice.setOnClickListener(null);
    viewUnvoice = null;
    viewUnspeak.setOnClickListener(null);
    viewUnspeak = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
