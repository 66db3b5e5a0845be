/*
 * Connects the avatar screen's layout to its fields: it looks up ll_parent and iv_user, and routes
 * clicks on iv_user and iv_back to OnClick with a debouncing listener. unbind clears those fields
 * and listeners, and it may run only once.
 */
package com.nd.truck.ui.personal.avatar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class AvatarActivity_ViewBinding implements Unbinder {
  public AvatarActivity target;

  public View viewIvUser;

  public View viewIvBack;

  @UiThread
  public AvatarActivity_ViewBinding(final AvatarActivity target, View source) {
    this.target = target;

    View view;
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'OnClick'");
    target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", ImageView.class);
    // Kept so unbind can remove the listener after the activity's field is cleared.
    viewIvUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_parent = null;
    target.iv_user = null;

    // Removing listeners stops clicks from reaching a target that is no longer bound.
    viewIvUser.setOnClickListener(null);
    viewIvUser = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
