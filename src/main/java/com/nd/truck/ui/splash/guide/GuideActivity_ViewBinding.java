/*
 * Binds GuideActivity's views by finding the optional splash layout, the required start text view
 * and the required skip view in the source view. Clicks on start and on skip both go to jumpOver
 * through debouncing listeners. unbind clears the activity fields and both listeners, and it may
 * run only once; a second call throws IllegalStateException.
 */
package com.nd.truck.ui.splash.guide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.SplashLayout;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  public View startClickView;

  public View skipClickView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // The optional lookup leaves splashs null if the id is absent, whereas the required lookups
    // below throw.
    target.splashs = Utils.findOptionalViewAsType(source, R.id.splashs, "field 'splashs'", SplashLayout.class);
    view = Utils.findRequiredView(source, R.id.start_tv, "method 'jumpOver'");
    target.startView = Utils.castView(view, R.id.start_tv, "field 'startView'", TextView.class);
    // The view is kept so unbind can remove its listener.
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpOver(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_tv, "method 'jumpOver'");
    skipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpOver(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.splashs = null;
    target.startView = null;

    startClickView.setOnClickListener(null);
    startClickView = null;
    skipClickView.setOnClickListener(null);
    skipClickView = null;
  }
}
