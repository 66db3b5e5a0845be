/*
 * Wires the views of one alarm history row into an AlarmHistoryAdapter.VH and clears them again.
 * The constructor looks up each view in the row by id and stores it in the matching holder field.
 * unbind nulls those fields and drops the holder, and may run only once per binding.
 */
package com.nd.truck.ui.pellerio.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class AlarmHistoryAdapter$VH_ViewBinding implements Unbinder {
  public AlarmHistoryAdapter.VH target;

  @UiThread
  public AlarmHistoryAdapter$VH_ViewBinding(AlarmHistoryAdapter.VH target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the row layout lacks that id or holds
    // another view type, so the layout and the holder fields must change together.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmHistoryAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvDesc = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ll = null;
  }
}
