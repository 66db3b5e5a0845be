/*
 * Connects NotifyActivity to its layout. The constructor looks up the switch, stores it in the
 * activity's field, and routes clicks on the back view to OnClick through a debouncing listener.
 * unbind reverses both steps and can run only once per binding.
 */
package com.nd.truck.ui.personal.notify;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  public NotifyActivity target;

  /**
   * The back view is kept here so that unbind can remove its click listener later.
   */
  public View backView;

  @UiThread
  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is missing from the layout or the view is
    // not a Switch.
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.switch2, "field 'aSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aSwitch = null;

    // The anonymous listener captures the activity, so detaching it drops that reference.
    backView.setOnClickListener(null);
    backView = null;
  }
}
