/*
 * Binds UniversalActivity. The constructor fills its aSwitch and tv_caching fields and routes
 * debounced clicks on iv_back and rl_caching to the activity's OnClick. Both clickable views are
 * kept so unbind can remove their listeners. unbind runs once; a second call throws because target
 * is already null.
 */
package com.nd.truck.ui.personal.universal;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nd.truck.R;

public class UniversalActivity_ViewBinding implements Unbinder {
  public UniversalActivity target;

  public View viewBack;

  public View viewClearCaching;

  @UiThread
  public UniversalActivity_ViewBinding(final UniversalActivity target, View source) {
    this.target = target;

    View view;
    // R.id.switchs must be a Switch and R.id.tv_caching a TextView, or the typed lookup throws.
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.switchs, "field 'aSwitch'", Switch.class);
    target.tv_caching = Utils.findRequiredViewAsType(source, R.id.tv_caching, "field 'tv_caching'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // rl_caching gets no activity field; viewClearCaching is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.rl_caching, "method 'OnClick'");
    viewClearCaching = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UniversalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two activity fields are nulled, then each listener is removed so the views no longer
    // hold the captured activity.
    target.aSwitch = null;
    target.tv_caching = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClearCaching.setOnClickListener(null);
    viewClearCaching = null;
  }
}
