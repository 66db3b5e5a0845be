/*
 * Connects FleetDetalisActivity to its layout using Butter Knife's generated pattern. The
 * constructor looks up four views and stores them on the activity's fields. It gives left_btn and
 * iv_more debounced click listeners that both call the activity's onClick, which tells them apart
 * by view id. Both buttons are also kept in fields so unbind can detach their listeners. unbind
 * nulls every activity field, and a second call throws.
 */
package com.nd.truck.ui.fleet.detalis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class FleetDetalisActivity_ViewBinding implements Unbinder {
  public FleetDetalisActivity target;

  public View leftBtnView;

  public View moreView;

  @UiThread
  public FleetDetalisActivity_ViewBinding(final FleetDetalisActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, if the id is missing from the layout or
    // the view has another type.
    target.tv_team_sn = Utils.findRequiredViewAsType(source, R.id.team_sn, "field 'tv_team_sn'", TextView.class);
    target.tv_team_city = Utils.findRequiredViewAsType(source, R.id.team_city, "field 'tv_team_city'", TextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "method 'onClick'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local view variable is reused; moreView keeps the iv_more reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    moreView = view;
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
    FleetDetalisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind stops at the check
    // above.
    this.target = null;

    target.tv_team_sn = null;
    target.tv_team_city = null;
    target.ll_parent = null;
    target.rl_top = null;

    // Both listeners are removed so the buttons no longer reference the activity after unbinding.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
