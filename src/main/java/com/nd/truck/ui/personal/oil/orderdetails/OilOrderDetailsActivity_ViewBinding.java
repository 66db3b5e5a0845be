/*
 * Connects OilOrderDetailsActivity to its layout. The constructor finds each required view by id
 * and assigns it to the activity's public fields. It also attaches debounced click listeners to
 * iv_back and btn_share, both of which call OnClick. btn_share has no field and is kept only in
 * btnShareView. unbind clears the fields and listeners and throws if called again.
 */
package com.nd.truck.ui.personal.oil.orderdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class OilOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  public OilOrderDetailsActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's ivBack field has been set to null.
   */
  public View ivBackView;

  /**
   * The only reference to the share button, since the activity declares no field for it; unbind
   * needs it to detach the listener.
   */
  public View btnShareView;

  @UiThread
  public OilOrderDetailsActivity_ViewBinding(final OilOrderDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the OnClick method, because this one view is used
    // for both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops quick repeat taps, so a double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // These views are bound as TextView, ImageView or RelativeLayout, and each lookup fails if the
    // layout's view for that id has a different type.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.ivGas = Utils.findRequiredViewAsType(source, R.id.iv_gas, "field 'ivGas'", ImageView.class);
    target.tvGasName = Utils.findRequiredViewAsType(source, R.id.tv_gas_name, "field 'tvGasName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOilNumber = Utils.findRequiredViewAsType(source, R.id.tv_oil_number, "field 'tvOilNumber'", TextView.class);
    target.tvGunNumber = Utils.findRequiredViewAsType(source, R.id.tv_gun_number, "field 'tvGunNumber'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvAmountPay = Utils.findRequiredViewAsType(source, R.id.tv_amount_pay, "field 'tvAmountPay'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPayNumber = Utils.findRequiredViewAsType(source, R.id.tv_pay_number, "field 'tvPayNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    // ll_main is cast to RelativeLayout here, so this screen's layout must define it as one,
    // unlike the list screen, which binds it as LinearLayout.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
    // The description mentions only the method, because btn_share is used only for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'OnClick'");
    btnShareView = view;
    // A share tap passes through the same debouncing listener, so a burst of taps does not repeat
    // the share call.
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
    OilOrderDetailsActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind is stopped by the guard.
    this.target = null;

    // Clearing every field lets the activity drop its references to the view tree once it is
    // unbound.
    target.tvTitle = null;
    target.ivBack = null;
    target.rlTop = null;
    target.tvOrderStatus = null;
    target.ivGas = null;
    target.tvGasName = null;
    target.tvAddress = null;
    target.tvOilNumber = null;
    target.tvGunNumber = null;
    target.tvAll = null;
    target.tvAllPrice = null;
    target.tvDiscountPrice = null;
    target.tvAmountPay = null;
    target.tvPhone = null;
    target.tvOrderNum = null;
    target.tvPayNumber = null;
    target.tvOrderTime = null;
    target.tvPayTime = null;
    target.llMain = null;

    // Removing both listeners breaks the path from the views back to the activity through the
    // click callbacks.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
