/*
 * Binds twenty-three views of ControllerFragment's layout to its fields with ButterKnife: the map
 * view, search and title texts, status labels, tip and warning panels, close buttons and the
 * compass advert view. The constructor looks each one up by id in source and casts it to the
 * declared type. It fails on the first id that is missing or of another type, with a message built
 * from the field description string. No click handlers are attached, so unbind only clears the
 * fields; it may run once, and a second call throws IllegalStateException.
 */
package com.nd.truck.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.nd.truck.R;
import com.nd.truck.widget.CompassAdvertView;

public class ControllerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind call is detected.
   */
  public ControllerFragment target;

  /**
   * Expects source to be the fragment's inflated root view, which holds every id below.
   */
  @UiThread
  public ControllerFragment_ViewBinding(ControllerFragment target, View source) {
    this.target = target;

    // Field names do not always follow the ids: tvSearch comes from tv_search_value,
    // tvServiceStatus from tv_status_name, and releNoRecordTip from relaNoRecordTip. A rename in
    // the layout or the fragment must be matched here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
    target.relaCompass = Utils.findRequiredViewAsType(source, R.id.relaCompass, "field 'relaCompass'", RelativeLayout.class);
    target.relaToSearch = Utils.findRequiredViewAsType(source, R.id.relaToSearch, "field 'relaToSearch'", RelativeLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_value, "field 'tvSearch'", TextView.class);
    target.tvTitleCompany = Utils.findRequiredViewAsType(source, R.id.tv_title_company, "field 'tvTitleCompany'", TextView.class);
    target.ivToSearch = Utils.findRequiredViewAsType(source, R.id.iv_to_search, "field 'ivToSearch'", ImageView.class);
    target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvServiceStatus'", TextView.class);
    target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_status_online, "field 'tvOnlineStatus'", TextView.class);
    target.tvTiredStatus = Utils.findRequiredViewAsType(source, R.id.tv_tired_status, "field 'tvTiredStatus'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.ivRefreshOnline = Utils.findRequiredViewAsType(source, R.id.iv_refresh_online, "field 'ivRefreshOnline'", ImageView.class);
    target.tvTakeMoney = Utils.findRequiredViewAsType(source, R.id.tv_take_money, "field 'tvTakeMoney'", TextView.class);
    target.relaNoBindTip = Utils.findRequiredViewAsType(source, R.id.relaNoBindTip, "field 'relaNoBindTip'", RelativeLayout.class);
    target.releNoRecordTip = Utils.findRequiredViewAsType(source, R.id.relaNoRecordTip, "field 'releNoRecordTip'", RelativeLayout.class);
    target.relaWarnPush = Utils.findRequiredViewAsType(source, R.id.relaWarnPush, "field 'relaWarnPush'", RelativeLayout.class);
    target.ivBtnTipShow = Utils.findRequiredViewAsType(source, R.id.ivBtnTipShow, "field 'ivBtnTipShow'", ImageView.class);
    target.tvWarningMsg = Utils.findRequiredViewAsType(source, R.id.tvWarningMsg, "field 'tvWarningMsg'", TextView.class);
    target.tvNoBindRecord = Utils.findRequiredViewAsType(source, R.id.tvNoBindRecord, "field 'tvNoBindRecord'", TextView.class);
    target.tvBindCar = Utils.findRequiredViewAsType(source, R.id.tv_bindCar, "field 'tvBindCar'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivCloseTip = Utils.findRequiredViewAsType(source, R.id.iv_close_tip, "field 'ivCloseTip'", ImageView.class);
    // The view with this id must be a CompassAdvertView or a subclass, or the typed lookup fails.
    target.compass_advert_view = Utils.findRequiredViewAsType(source, R.id.compass_advert_view, "field 'compass_advert_view'", CompassAdvertView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is read into a local and cleared first, so the guard above stops any second call
    // before any field is touched.
    ControllerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in ControllerFragment is null, so fragment code that touches
    // these views after unbind will throw NullPointerException. Clearing them also lets the old
    // view tree be freed while the fragment lives on.
    target.mMapView = null;
    target.relaCompass = null;
    target.relaToSearch = null;
    target.tvSearch = null;
    target.tvTitleCompany = null;
    target.ivToSearch = null;
    target.tvServiceStatus = null;
    target.tvOnlineStatus = null;
    target.tvTiredStatus = null;
    target.tvStatus = null;
    target.llFilter = null;
    target.ivRefreshOnline = null;
    target.tvTakeMoney = null;
    target.relaNoBindTip = null;
    target.releNoRecordTip = null;
    target.relaWarnPush = null;
    target.ivBtnTipShow = null;
    target.tvWarningMsg = null;
    target.tvNoBindRecord = null;
    target.tvBindCar = null;
    target.ivClose = null;
    target.ivCloseTip = null;
    target.compass_advert_view = null;
  }
}
