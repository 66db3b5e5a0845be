/*
 * Attaches nine view fields of NewBluetoothStateActivity to views found under a root view, and
 * detaches them again. The constructor writes the fields directly, so they must stay non-private
 * in the activity. unbind clears them and the target reference, so the binding no longer holds the
 * activity or its views.
 */
package com.nd.truck.ui.pellerio.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class NewBluetoothStateActivity_ViewBinding implements Unbinder {
  public NewBluetoothStateActivity target;

  @UiThread
  public NewBluetoothStateActivity_ViewBinding(NewBluetoothStateActivity target, View source) {
    this.target = target;

    target.bluetoothHome = Utils.findRequiredViewAsType(source, R.id.ll_bluetooth_contentll, "field 'bluetoothHome'", LinearLayout.class);
    target.ivAlarm1 = Utils.findRequiredViewAsType(source, R.id.im_bluetooth_alarm1, "field 'ivAlarm1'", ImageView.class);
    target.ivAlarm2 = Utils.findRequiredViewAsType(source, R.id.im_bluetooth_alarm2, "field 'ivAlarm2'", ImageView.class);
    target.tvAlarm1 = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_alarm1, "field 'tvAlarm1'", TextView.class);
    target.tvAlarm2 = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_alarm2, "field 'tvAlarm2'", TextView.class);
    target.rlModifyPwd = Utils.findRequiredViewAsType(source, R.id.rl_bluetooth_modifyPwd, "field 'rlModifyPwd'", RelativeLayout.class);
    target.rlModifyName = Utils.findRequiredViewAsType(source, R.id.rl_bluetooth_modifyName, "field 'rlModifyName'", RelativeLayout.class);
    target.tvModifyName = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_name, "field 'tvModifyName'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth_back, "field 'ivBack'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewBluetoothStateActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bluetoothHome = null;
    target.ivAlarm1 = null;
    target.ivAlarm2 = null;
    target.tvAlarm1 = null;
    target.tvAlarm2 = null;
    target.rlModifyPwd = null;
    target.rlModifyName = null;
    target.tvModifyName = null;
    target.ivBack = null;
  }
}
