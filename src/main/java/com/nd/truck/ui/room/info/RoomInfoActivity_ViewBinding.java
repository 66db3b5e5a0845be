/*
 * ButterKnife binding for RoomInfoActivity: the constructor looks up the four text fields and
 * three clickable views in the inflated layout and sends their clicks to onClick, and unbind
 * reverses this. unbind may run only once; a second call throws.
 */
package com.nd.truck.ui.room.info;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class RoomInfoActivity_ViewBinding implements Unbinder {
  public RoomInfoActivity target;

  public View backView;

  public View ruleView;

  public View reportView;

  @UiThread
  public RoomInfoActivity_ViewBinding(final RoomInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the description string, if the id is missing or is not
    // a TextView, so the layout must contain all four ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_stroke = Utils.findRequiredViewAsType(source, R.id.tv_stroke, "field 'tv_stroke'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // The one local is reused for each clickable view; each is also kept in a field so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    // All three listeners call the single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInfoActivity target = this.target;
    // Clearing target before anything else makes a second call fail here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_no = null;
    target.tv_stroke = null;
    target.tv_num = null;

    // Removing the listeners drops the anonymous classes that hold target.
    backView.setOnClickListener(null);
    backView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
