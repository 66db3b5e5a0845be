/*
 * Connects UsernameActivity to its layout by looking up its three view fields by id. Clicks on
 * iv_delete, iv_back and tv_confirm are routed through debouncing listeners to the activity's
 * single OnClick handler. The clickable views are kept in this object's fields so that unbind can
 * detach their listeners. unbind can succeed only once, because it clears target first.
 */
package com.nd.truck.ui.personal.username;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class UsernameActivity_ViewBinding implements Unbinder {
  public UsernameActivity target;

  public View viewDelete;

  public View viewBack;

  public View viewConfirm;

  @UiThread
  public UsernameActivity_ViewBinding(final UsernameActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequired* calls throw when the id is missing from the layout, and the description
    // string names the field in the error.
    target.ed_username = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'ed_username'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // iv_delete is both a field and a click source, so it is looked up once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'OnClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // iv_back and tv_confirm have no field in the activity, so only this binding keeps a reference
    // to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClick'");
    viewConfirm = view;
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
    UsernameActivity target = this.target;
    // A second unbind fails here instead of reaching the views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_username = null;
    target.tv_num = null;
    target.iv_delete = null;

    // Removing each listener drops its reference back to the activity.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
