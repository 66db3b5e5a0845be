/*
 * Connects the eight @BindView fields of PelleRioActivity to their views and later clears them.
 * The activity's adapter and tank list fields are not touched here. Ids and view classes must
 * match the activity's layout, including the custom PullLoadMoreRecyclerView and RoundImageView
 * types.
 */
package com.nd.truck.ui.pellerio.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.PullLoadMoreRecyclerView;
import com.nd.truck.widget.RoundImageView;

/**
 * Binds PelleRioActivity fields to views under the given root. A missing id or a wrong view type
 * throws at bind time.
 */
public class PelleRioActivity_ViewBinding implements Unbinder {
  public PelleRioActivity target;

  /**
   * Runs on the UI thread and assigns straight into the activity's public fields, so those fields
   * are usable only after this constructor returns.
   */
  @UiThread
  public PelleRioActivity_ViewBinding(PelleRioActivity target, View source) {
    this.target = target;

    target.iv_tank_back = Utils.findRequiredViewAsType(source, R.id.iv_tank_back, "field 'iv_tank_back'", ImageView.class);
    target.iv_tank_add = Utils.findRequiredViewAsType(source, R.id.iv_tank_add, "field 'iv_tank_add'", ImageView.class);
    target.ll_tank_datanull = Utils.findRequiredViewAsType(source, R.id.ll_tank_datanull, "field 'll_tank_datanull'", LinearLayout.class);
    target.cv_tank_addequipment = Utils.findRequiredViewAsType(source, R.id.cv_tank_addequipment, "field 'cv_tank_addequipment'", CardView.class);
    target.cv_tank_addBluetooth = Utils.findRequiredViewAsType(source, R.id.cv_tank_addBluetooth, "field 'cv_tank_addBluetooth'", FrameLayout.class);
    target.iv_tank_advert = Utils.findRequiredViewAsType(source, R.id.iv_tank_advert, "field 'iv_tank_advert'", RoundImageView.class);
    target.rl_tank_data = Utils.findRequiredViewAsType(source, R.id.rl_tank_data, "field 'rl_tank_data'", PullLoadMoreRecyclerView.class);
    target.tvHintBrand = Utils.findRequiredViewAsType(source, R.id.tv_hintBrand, "field 'tvHintBrand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PelleRioActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, all eight fields are null, so activity methods that use them, such as
    // showTankList, must not run past this point.
    target.iv_tank_back = null;
    target.iv_tank_add = null;
    target.ll_tank_datanull = null;
    target.cv_tank_addequipment = null;
    target.cv_tank_addBluetooth = null;
    target.iv_tank_advert = null;
    target.rl_tank_data = null;
    target.tvHintBrand = null;
  }
}
