/*
 * Connects ImageUcropActivity to its layout. The constructor assigns mUCropView from the source
 * view and sends clicks on the cancel and confirm buttons to the activity's OnClick. unbind undoes
 * this, and it may be called only once.
 */
package com.nd.truck.ui.ucrop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.yalantis.ucrop.view.UCropView;

public class ImageUcropActivity_ViewBinding implements Unbinder {
  public ImageUcropActivity target;

  public View cancelView;
  public View doneView;

  @UiThread
  public ImageUcropActivity_ViewBinding(final ImageUcropActivity target, View source) {
    this.target = target;

    // The findRequired calls throw when the id is absent from the layout.
    target.mUCropView = Utils.findRequiredViewAsType(source, R.id.ucrop, "field 'mUCropView'", UCropView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.actionCancel, "method 'OnClick'");
    cancelView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on confirm calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionConfirmCrop, "method 'OnClick'");
    doneView = view;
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
    ImageUcropActivity target = this.target;
    // A second unbind hits the null target and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUCropView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
