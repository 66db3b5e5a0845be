/*
 * Connects AlarmDetailActivity's view fields to the views with matching ids in the given layout,
 * and clears them again on unbind. The constructor looks up each id and casts it to the field's
 * type, and fails if any view is missing. unbind nulls every field and works only once: a second
 * call finds target already null and throws.
 */
package com.nd.truck.ui.pellerio.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nd.truck.R;

public class AlarmDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  public AlarmDetailActivity target;

  @UiThread
  public AlarmDetailActivity_ViewBinding(AlarmDetailActivity target, View source) {
    this.target = target;

    target.mIvAlarmBack = Utils.findRequiredViewAsType(source, R.id.ivAlarmBack, "field 'mIvAlarmBack'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.mTvDesc, "field 'mTvDesc'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.mRlFeedback = Utils.findRequiredViewAsType(source, R.id.mRlFeedback, "field 'mRlFeedback'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAlarmBack = null;
    target.mMapView = null;
    target.mTvDesc = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mRlFeedback = null;
  }
}
