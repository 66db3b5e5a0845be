/*
 * Connects AlarmFeedbackActivity's view fields to the layout, and routes taps on the back,
 * add-image, delete and submit views to its single onClick method. Each clickable view is kept in
 * its own field so unbind can detach its listener later. The listeners are debouncing ones, so
 * rapid repeat taps are dropped. unbind nulls the activity's fields first, then removes and clears
 * the four listeners, and a second call throws because target is already null.
 */
package com.nd.truck.ui.pellerio.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.RoundImageView;

public class AlarmFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind call throw.
   */
  public AlarmFeedbackActivity target;

  /**
   * Kept only so unbind can remove the back button's listener. The next three fields do the same
   * for their views.
   */
  public View viewBack;

  public View viewAddImg;

  public View viewDelete;

  public View viewSubmit;

  @UiThread
  public AlarmFeedbackActivity_ViewBinding(final AlarmFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast for its field, and remembered for unbind. It
    // then gets a listener that passes the tapped view on, so onClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are just looked up and cast, and get no listener.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.mTvDesc, "field 'mTvDesc'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.mTvAddress, "field 'mTvAddress'", TextView.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.mEtDesc, "field 'mEtDesc'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.mTvNum, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvAddImg, "field 'mIvAddImg' and method 'onClick'");
    target.mIvAddImg = Utils.castView(view, R.id.mIvAddImg, "field 'mIvAddImg'", RoundImageView.class);
    viewAddImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnSubmit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.mBtnSubmit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvDesc = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mEtDesc = null;
    target.mTvNum = null;
    target.mIvAddImg = null;
    target.ivDelete = null;
    target.mBtnSubmit = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // already cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddImg.setOnClickListener(null);
    viewAddImg = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
