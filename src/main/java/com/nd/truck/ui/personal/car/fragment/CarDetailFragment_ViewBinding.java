/*
 * Looks up the ten views that the car detail fragment edits and stores them in its fields, then
 * nulls those fields on unbind. The views are fetched by type only, with no listeners attached
 * here, since the fragment wires its own in bindListeners. The plate field is bound as a TextView
 * and not as an EditText, matching the fragment's declaration, which is why its text comes from
 * the plate popup rather than from typing.
 */
package com.nd.truck.ui.personal.car.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class CarDetailFragment_ViewBinding implements Unbinder {
  public CarDetailFragment target;

  /**
   * Must run after the layout is inflated and before initView. Any absent id or mismatched view
   * type throws at this point, instead of causing a null dereference later.
   */
  @UiThread
  public CarDetailFragment_ViewBinding(CarDetailFragment target, View source) {
    this.target = target;

    target.btnPicture = Utils.findRequiredViewAsType(source, R.id.btn_picture, "field 'btnPicture'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.etCarnoInput = Utils.findRequiredViewAsType(source, R.id.et_carno_input, "field 'etCarnoInput'", TextView.class);
    target.etCarVin = Utils.findRequiredViewAsType(source, R.id.et_car_vin, "field 'etCarVin'", EditText.class);
    target.etCarPerson = Utils.findRequiredViewAsType(source, R.id.et_car_person, "field 'etCarPerson'", EditText.class);
    target.etCarBrand = Utils.findRequiredViewAsType(source, R.id.et_car_brand, "field 'etCarBrand'", EditText.class);
    target.etCarEngine = Utils.findRequiredViewAsType(source, R.id.et_car_engine, "field 'etCarEngine'", EditText.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.useType = Utils.findRequiredViewAsType(source, R.id.use_type, "field 'useType'", TextView.class);
    target.lineMain = Utils.findRequiredViewAsType(source, R.id.lineMain, "field 'lineMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailFragment target = this.target;
    // Nulling the target first makes a second unbind throw, so the fragment's view fields are
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPicture = null;
    target.btnConfirm = null;
    target.etCarnoInput = null;
    target.etCarVin = null;
    target.etCarPerson = null;
    target.etCarBrand = null;
    target.etCarEngine = null;
    target.carType = null;
    target.useType = null;
    target.lineMain = null;
  }
}
