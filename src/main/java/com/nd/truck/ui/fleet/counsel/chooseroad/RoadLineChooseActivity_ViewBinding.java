/*
 * Binds RoadLineChooseActivity's container and chooseView from the source view and clears them
 * again on unbind. The container lookup also checks the FrameLayout type, and a second unbind
 * throws IllegalStateException.
 */
package com.nd.truck.ui.fleet.counsel.chooseroad;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class RoadLineChooseActivity_ViewBinding implements Unbinder {
  public RoadLineChooseActivity target;

  @UiThread
  public RoadLineChooseActivity_ViewBinding(RoadLineChooseActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails here at bind time rather than
    // later in initView.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.chooseView = Utils.findRequiredView(source, R.id.chooseView, "field 'chooseView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadLineChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.chooseView = null;
  }
}
