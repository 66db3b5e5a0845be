/*
 * Connects AppealActivity's annotated fields to views in the given layout and routes clicks on
 * ivClose, iv_id_back and btn_submit to AppealActivity.OnClick. The constructor finds each view by
 * id under source, casts it to the field's type, and keeps the three clickable views so that
 * unbind can detach their listeners. unbind clears the target's fields and these listeners and may
 * run only once per binding.
 */
package com.nd.truck.ui.personal.authentication.appeal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class AppealActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null then marks the binding as already cleared.
   */
  public AppealActivity target;

  /**
   * ivClose has no field in the activity, so this reference is the only way unbind can reach it.
   */
  public View viewIvClose;

  public View viewIvIdBack;

  public View viewBtnSubmit;

  @UiThread
  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from this description if the layout lacks the
    // id, instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_id_back, "field 'ivIdBack' and method 'OnClick'");
    target.ivIdBack = Utils.castView(view, R.id.iv_id_back, "field 'ivIdBack'", ImageView.class);
    viewIvIdBack = view;
    // A debouncing listener drops clicks that arrive before the previous one has been reset, so a
    // quick double tap calls OnClick once.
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
    // Views without click handling are found and cast in a single call.
    target.ll_id_content = Utils.findRequiredViewAsType(source, R.id.ll_id_content, "field 'll_id_content'", LinearLayout.class);
    target.tv_upload_back = Utils.findRequiredViewAsType(source, R.id.tv_upload_back, "field 'tv_upload_back'", TextView.class);
    target.tv_id_name = Utils.findRequiredViewAsType(source, R.id.tv_id_name, "field 'tv_id_name'", TextView.class);
    target.rl_authentications = Utils.findRequiredViewAsType(source, R.id.rl_authentications, "field 'rl_authentications'", RelativeLayout.class);
    target.tv_authentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tv_authentication'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_id_date = Utils.findRequiredViewAsType(source, R.id.tv_id_date, "field 'tv_id_date'", TextView.class);
    // Bound only for its click; nothing is assigned on the activity.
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
    AppealActivity target = this.target;
    // A second unbind fails here rather than nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdBack = null;
    target.btn_submit = null;
    target.ll_id_content = null;
    target.tv_upload_back = null;
    target.tv_id_name = null;
    target.rl_authentications = null;
    target.tv_authentication = null;
    target.tv_id_card = null;
    target.tv_id_date = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewIvIdBack.setOnClickListener(null);
    viewIvIdBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
