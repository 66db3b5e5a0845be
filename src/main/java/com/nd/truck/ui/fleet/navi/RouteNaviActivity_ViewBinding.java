/*
 * Binds RouteNaviActivity's views from a source view, wires their click handling, and tears both
 * down again in unbind. The constructor looks up each view by resource id and assigns it straight
 * into the activity's fields. A lookup fails with the given description if the view is missing or
 * has the wrong type. Five clickable views are also kept in this object's own fields, each with a
 * debouncing listener that forwards to target.onClick, so unbind can detach those listeners later.
 * unbind must run once after the constructor: it clears the activity's fields and the listeners,
 * and a second call throws.
 */
package com.nd.truck.ui.fleet.navi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapHudView;
import com.amap.api.navi.AMapNaviView;
import com.nd.truck.R;

public class RouteNaviActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  public RouteNaviActivity target;

  /**
   * Kept so unbind can remove the click listener from the rl_voice_mute view; the other View
   * fields below hold their views for the same reason.
   */
  public View rlVoiceMuteView;

  public View rlVoiceSimpleView;

  public View rlVoiceDetailsView;

  public View arrivePlaceView;

  public View naviExitView;

  @UiThread
  public RouteNaviActivity_ViewBinding(RouteNaviActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a click listener and, in most cases, a field: the found
    // view is cast for the field and also kept for unbind.
    View view;
    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
    target.rl_room = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rl_room'", RelativeLayout.class);
    target.iv_nochat = Utils.findRequiredViewAsType(source, R.id.iv_nochat, "field 'iv_nochat'", ImageView.class);
    target.iv_mute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'iv_mute'", ImageView.class);
    target.iv_voice_mute = Utils.findRequiredViewAsType(source, R.id.iv_voice_mute, "field 'iv_voice_mute'", ImageView.class);
    target.tv_voice_mute = Utils.findRequiredViewAsType(source, R.id.tv_voice_mute, "field 'tv_voice_mute'", TextView.class);
    target.iv_voice_simple = Utils.findRequiredViewAsType(source, R.id.iv_voice_simple, "field 'iv_voice_simple'", ImageView.class);
    target.tv_voice_simple = Utils.findRequiredViewAsType(source, R.id.tv_voice_simple, "field 'tv_voice_simple'", TextView.class);
    target.iv_voice_details = Utils.findRequiredViewAsType(source, R.id.iv_voice_details, "field 'iv_voice_details'", ImageView.class);
    target.tv_voice_detail = Utils.findRequiredViewAsType(source, R.id.tv_voice_detail, "field 'tv_voice_detail'", TextView.class);
    // The description names both the field and the onClick method, so a failed lookup reports
    // which binding needed this view.
    view = Utils.findRequiredView(source, R.id.rl_voice_mute, "field 'rl_voice_mute' and method 'onClick'");
    target.rl_voice_mute = Utils.castView(view, R.id.rl_voice_mute, "field 'rl_voice_mute'", RelativeLayout.class);
    rlVoiceMuteView = view;
    // ButterKnife's debouncing listener ignores clicks that repeat in quick succession, so a
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_simple, "field 'rl_voice_simple' and method 'onClick'");
    target.rl_voice_simple = Utils.castView(view, R.id.rl_voice_simple, "field 'rl_voice_simple'", RelativeLayout.class);
    rlVoiceSimpleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_details, "field 'rl_voice_details' and method 'onClick'");
    target.rl_voice_details = Utils.castView(view, R.id.rl_voice_details, "field 'rl_voice_details'", RelativeLayout.class);
    rlVoiceDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_mute = Utils.findRequiredView(source, R.id.view_mute, "field 'view_mute'");
    target.view_simple = Utils.findRequiredView(source, R.id.view_simple, "field 'view_simple'");
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.controlSpeedView = Utils.findRequiredView(source, R.id.control_speed_rl, "field 'controlSpeedView'");
    target.ownSpeedView = Utils.findRequiredViewAsType(source, R.id.control_speed_tv, "field 'ownSpeedView'", TextView.class);
    target.maxSpeedView = Utils.findRequiredViewAsType(source, R.id.control_speed_tv_max, "field 'maxSpeedView'", TextView.class);
    target.testOverDistanceView = Utils.findRequiredViewAsType(source, R.id.control_speed_tv_distance, "field 'testOverDistanceView'", TextView.class);
    target.mAMapHudView = Utils.findRequiredViewAsType(source, R.id.amaphudview, "field 'mAMapHudView'", AMapHudView.class);
    // rl_mic is bound only for its click and no activity field receives it, so arrivePlaceView is
    // the only reference unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_mic, "method 'onClick'");
    arrivePlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like rl_mic, rl_camera has no activity field; naviExitView keeps it so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_camera, "method 'onClick'");
    naviExitView = view;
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
    RouteNaviActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding stops holding the activity, while the local copy is still used
    // to null its fields below.
    this.target = null;

    target.mAMapNaviView = null;
    target.rl_room = null;
    target.iv_nochat = null;
    target.iv_mute = null;
    target.iv_voice_mute = null;
    target.tv_voice_mute = null;
    target.iv_voice_simple = null;
    target.tv_voice_simple = null;
    target.iv_voice_details = null;
    target.tv_voice_detail = null;
    target.rl_voice_mute = null;
    target.rl_voice_simple = null;
    target.rl_voice_details = null;
    target.view_mute = null;
    target.view_simple = null;
    target.ll_voice = null;
    target.controlSpeedView = null;
    target.ownSpeedView = null;
    target.maxSpeedView = null;
    target.testOverDistanceView = null;
    target.mAMapHudView = null;

    // The anonymous listeners capture target, so they are removed from the kept views and not just
    // dropped with the activity's fields.
    rlVoiceMuteView.setOnClickListener(null);
    rlVoiceMuteView = null;
    rlVoiceSimpleView.setOnClickListener(null);
    rlVoiceSimpleView = null;
    rlVoiceDetailsView.setOnClickListener(null);
    rlVoiceDetailsView = null;
    arrivePlaceView.setOnClickListener(null);
    arrivePlaceView = null;
    naviExitView.setOnClickListener(null);
    naviExitView = null;
  }
}
