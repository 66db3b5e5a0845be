/*
 * Fills DisturbActivity's view fields and its back and close click handlers from an inflated view
 * tree, and undoes that wiring in unbind. The constructor looks up each view by id and throws if
 * one is missing or of the wrong type. Both click views route to target.OnClick through a
 * debouncing listener. unbind may run once: it nulls the target's view fields and detaches both
 * listeners, and a second call throws.
 */
package com.nd.truck.ui.personal.disturb;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class DisturbActivity_ViewBinding implements Unbinder {
  public DisturbActivity target;

  public View backView;

  public View closeView;

  @UiThread
  public DisturbActivity_ViewBinding(final DisturbActivity target, View source) {
    this.target = target;

    View view;
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.aSwitch, "field 'aSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    backView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DisturbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.iv_user = null;
    target.tv_name = null;
    target.aSwitch = null;

    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
