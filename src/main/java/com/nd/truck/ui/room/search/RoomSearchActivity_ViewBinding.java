/*
 * ButterKnife binding that fills the search field, the result list and the clear icon from the
 * layout and sends clear and cancel clicks to onClick; unbind nulls the fields, detaches both
 * listeners and throws if run twice.
 */
package com.nd.truck.ui.room.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class RoomSearchActivity_ViewBinding implements Unbinder {
  public RoomSearchActivity target;

  public View deleteView;

  public View cancelView;

  @UiThread
  public RoomSearchActivity_ViewBinding(final RoomSearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.search_ry = Utils.findRequiredViewAsType(source, R.id.search_ry, "field 'search_ry'", RecyclerView.class);
    // iv_delete is both a field and a click target, so it is found once and then cast to ImageView
    // for the field; the description names both uses in any error.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel has no field; only the stored view keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a repeat unbind fail at the check instead of on views
    // that are already null.
    this.target = null;

    target.et_search = null;
    target.search_ry = null;
    target.iv_delete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
