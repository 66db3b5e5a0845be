/*
 * Binds UserLevelActivity's eleven view fields and its back-button handler from an inflated view
 * tree, and releases them in unbind. The constructor resolves each id with a required, typed
 * lookup that throws if the view is absent or of another type. It then routes clicks on back
 * through a debouncing listener to target.OnClick. unbind may run only once: it nulls every bound
 * field on the target and detaches the back listener.
 */
package com.nd.truck.ui.personal.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.MyGridView;

public class UserLevelActivity_ViewBinding implements Unbinder {
  public UserLevelActivity target;

  public View backView;

  @UiThread
  public UserLevelActivity_ViewBinding(final UserLevelActivity target, View source) {
    this.target = target;

    View view;
    // gridView is looked up as MyGridView, so the layout's view with this id must be that class or
    // a subclass of it.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.rv_level = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rv_level'", RecyclerView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    backView = view;
    // Debouncing drops a click that comes right after another, so a double tap calls OnClick, and
    // so finish(), once.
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
    UserLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a repeated unbind fails at the check above
    // instead of touching a released activity.
    this.target = null;

    target.gridView = null;
    target.ll_progress = null;
    target.rv_level = null;
    target.tv_user = null;
    target.iv_user = null;
    target.tv_title1 = null;
    target.tv_content1 = null;
    target.tv_title2 = null;
    target.tv_content2 = null;
    target.tv_score = null;
    target.tv_next = null;

    // Removing the listener lets the back view drop the inner class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
