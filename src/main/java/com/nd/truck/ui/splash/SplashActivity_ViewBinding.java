/*
 * Binds the splash activity's three views into its fields by id from the source view, failing if
 * any view is missing or has the wrong type. unbind clears those fields and the stored target, so
 * a second call throws IllegalStateException.
 */
package com.nd.truck.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

/**
 * 开屏
 *
 */
public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    target.advertView = Utils.findRequiredViewAsType(source, R.id.ad_image, "field 'advertView'", ImageView.class);
    target.jumpView = Utils.findRequiredViewAsType(source, R.id.jump_advert, "field 'jumpView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding cannot be reused.
    this.target = null;

    target.ivSplash = null;
    target.advertView = null;
    target.jumpView = null;
  }
}
