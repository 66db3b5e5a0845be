/*
 * Connects AlarmHistoryActivity's back button and alarm list fields to the views with those ids,
 * and fails at bind time if either view is missing. unbind nulls both fields and throws if called
 * a second time, because target is already null by then.
 */
package com.nd.truck.ui.pellerio.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

public class AlarmHistoryActivity_ViewBinding implements Unbinder {
  public AlarmHistoryActivity target;

  @UiThread
  public AlarmHistoryActivity_ViewBinding(AlarmHistoryActivity target, View source) {
    this.target = target;

    target.ivAlarmBack = Utils.findRequiredViewAsType(source, R.id.ivAlarmBack, "field 'ivAlarmBack'", ImageView.class);
    target.rcAlarmList = Utils.findRequiredViewAsType(source, R.id.rcAlarmList, "field 'rcAlarmList'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlarmBack = null;
    target.rcAlarmList = null;
  }
}
