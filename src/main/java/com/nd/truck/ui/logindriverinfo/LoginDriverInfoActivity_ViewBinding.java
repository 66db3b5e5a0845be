/*
 * ButterKnife binding for LoginDriverInfoActivity. The constructor looks up each annotated view by
 * id in source and stores it in the matching field of the activity. If a view is missing or has
 * the wrong type, findRequiredViewAsType throws, naming the field in its message. unbind nulls
 * every one of those fields so the activity no longer holds its views.
 */
package com.nd.truck.ui.logindriverinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class LoginDriverInfoActivity_ViewBinding implements Unbinder {
	/**
	 * Held until unbind, which uses null here to detect a second call.
	 */
	public LoginDriverInfoActivity target;

	@UiThread
	public LoginDriverInfoActivity_ViewBinding(LoginDriverInfoActivity target, View source) {
		this.target = target;

		target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
		target.btnPicture = Utils.findRequiredViewAsType(source, R.id.btn_picture, "field 'btnPicture'", Button.class);
		target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
		// Bound as a TextView to match the field's declared type, although the id names an input.
		target.etCarnoInput = Utils.findRequiredViewAsType(source, R.id.et_carno_input, "field 'etCarnoInput'", TextView.class);
		target.etCarVin = Utils.findRequiredViewAsType(source, R.id.et_car_vin, "field 'etCarVin'", EditText.class);
		target.etCarPerson = Utils.findRequiredViewAsType(source, R.id.et_car_person, "field 'etCarPerson'", EditText.class);
		target.etCarBrand = Utils.findRequiredViewAsType(source, R.id.et_car_brand, "field 'etCarBrand'", EditText.class);
		target.etCarEngine = Utils.findRequiredViewAsType(source, R.id.et_car_engine, "field 'etCarEngine'", EditText.class);
		target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
		target.useType = Utils.findRequiredViewAsType(source, R.id.use_type, "field 'useType'", TextView.class);
		target.lineMain = Utils.findRequiredViewAsType(source, R.id.line_main, "field 'lineMain'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LoginDriverInfoActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvJump = null;
		target.btnPicture = null;
		target.btnConfirm = null;
		target.ivBack = null;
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
