/*
 * Wires the state and name text views of a Bluetooth device row into a BluetoothDevicesAdapter.VH.
 * The constructor finds each view by id and fails with an error naming the field if one is missing
 * or is not a TextView. unbind nulls both fields and the holder, and a second call throws
 * IllegalStateException.
 */
package com.nd.truck.ui.pellerio.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class BluetoothDevicesAdapter$VH_ViewBinding implements Unbinder {
  public BluetoothDevicesAdapter.VH target;

  @UiThread
  public BluetoothDevicesAdapter$VH_ViewBinding(BluetoothDevicesAdapter.VH target, View source) {
    this.target = target;

    target.tvBluetoothState = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_state, "field 'tvBluetoothState'", TextView.class);
    target.tvBluetoothName = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_name, "field 'tvBluetoothName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothDevicesAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBluetoothState = null;
    target.tvBluetoothName = null;
  }
}
