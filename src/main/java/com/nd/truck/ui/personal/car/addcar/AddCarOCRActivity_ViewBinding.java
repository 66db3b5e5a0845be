/*
 * Connects the views of the add-car OCR activity's layout to the activity's fields and sends
 * clicks on the back icon, the two image views and the confirm button to the activity's single
 * onClick method. The constructor must run on the UI thread against the already inflated root
 * view. Each clickable view is also kept in a field of this object, so that unbind can detach its
 * listener after the activity's own fields have been nulled. An Unbinder like this one can be
 * unbound only once.
 */
package com.nd.truck.ui.personal.car.addcar;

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

public class AddCarOCRActivity_ViewBinding implements Unbinder {
  public AddCarOCRActivity target;

  public View viewIvBack;

  public View viewIv1;

  public View viewIv2;

  public View viewBtnConfirm;

  /**
   * ButterKnife's findRequiredView throws when an id is absent from the source hierarchy, so a
   * layout without any one of these six views fails here instead of leaving a null field.
   */
  @UiThread
  public AddCarOCRActivity_ViewBinding(final AddCarOCRActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener collapses rapid repeat clicks, so a double tap reaches onClick once;
    // all four clickable views share this behaviour.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onClick'");
    target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", ImageView.class);
    viewIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onClick'");
    target.iv2 = Utils.castView(view, R.id.iv_2, "field 'iv2'", ImageView.class);
    viewIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarOCRActivity target = this.target;
    // The target is cleared before the fields, so a second call fails fast with this exception
    // rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rlTop = null;
    target.iv1 = null;
    target.iv2 = null;
    target.btnConfirm = null;

    // The listeners are removed through the views kept here, because the activity's own references
    // were nulled just above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIv1.setOnClickListener(null);
    viewIv1 = null;
    viewIv2.setOnClickListener(null);
    viewIv2 = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
