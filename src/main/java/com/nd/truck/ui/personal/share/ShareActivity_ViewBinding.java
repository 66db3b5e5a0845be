/*
 * Binds ShareActivity's back icon. The constructor finds the required iv_back view, keeps it in
 * viewBack and forwards its debounced clicks to the activity's OnClick. unbind detaches that
 * listener and throws if called a second time.
 */
package com.nd.truck.ui.personal.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nd.truck.R;

public class ShareActivity_ViewBinding implements Unbinder {
  public ShareActivity target;

  public View viewBack;

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks iv_back; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewBack = view;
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
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the listener is removed, so a repeated unbind fails at the check above.
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
