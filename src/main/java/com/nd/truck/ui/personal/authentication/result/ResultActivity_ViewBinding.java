/*
 * Connects ResultActivity's annotated fields to views in the given layout and routes clicks on
 * ivClose, iv_id_back and btn_submit to ResultActivity.OnClick. The constructor finds each view by
 * id under source, casts it to the field's type, and keeps the three clickable views so that
 * unbind can detach their listeners. tv_service, iv_id_complaint and ivIdPositive are bound as
 * plain fields with no click handling. unbind clears every field it set and may run only once.
 */
package com.nd.truck.ui.personal.authentication.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class ResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the check in unbind relies on.
   */
  public ResultActivity target;

  public View viewIvIdBack;

  public View viewBtnSubmit;

  /**
   * ivClose is not a field of the activity; this is the only reference unbind can use to remove
   * its listener.
   */
  public View viewIvClose;

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'ivIdBack' and method 'OnClick'");
    target.ivIdBack = Utils.castView(view, R.id.iv_id_back, "field 'ivIdBack'", ImageView.class);
    viewIvIdBack = view;
    // The debouncing listener ignores repeat clicks until the first has been handled, so a double
    // tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'OnClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_id_name = Utils.findRequiredViewAsType(source, R.id.tv_id_name, "field 'tv_id_name'", TextView.class);
    target.rl_authentications = Utils.findRequiredViewAsType(source, R.id.rl_authentications, "field 'rl_authentications'", RelativeLayout.class);
    target.tv_authentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tv_authentication'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_id_date = Utils.findRequiredViewAsType(source, R.id.tv_id_date, "field 'tv_id_date'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.iv_id_complaint = Utils.findRequiredViewAsType(source, R.id.iv_id_complaint, "field 'iv_id_complaint'", ImageView.class);
    // iv_id_positive is only displayed, so it is found and cast without a listener.
    target.ivIdPositive = Utils.findRequiredViewAsType(source, R.id.iv_id_positive, "field 'ivIdPositive'", ImageView.class);
    // Bound only for its click; no activity field is set.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'OnClick'");
    viewIvClose = view;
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
    ResultActivity target = this.target;
    // A second unbind fails here instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdBack = null;
    target.btn_submit = null;
    target.tv_id_name = null;
    target.rl_authentications = null;
    target.tv_authentication = null;
    target.tv_id_card = null;
    target.tv_id_date = null;
    target.tv_service = null;
    target.iv_id_complaint = null;
    target.ivIdPositive = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    viewIvIdBack.setOnClickListener(null);
    viewIvIdBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
