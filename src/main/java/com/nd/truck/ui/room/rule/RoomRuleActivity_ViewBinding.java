/*
 * ButterKnife binding that looks up the rules RecyclerView and the back button in the layout,
 * sends back clicks to onClick, and undoes both in unbind, which may run only once.
 */
package com.nd.truck.ui.room.rule;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class RoomRuleActivity_ViewBinding implements Unbinder {
  public RoomRuleActivity target;

  public View backView;

  @UiThread
  public RoomRuleActivity_ViewBinding(final RoomRuleActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the layout lacks rv_rule or it is not a RecyclerView.
    target.rv_rule = Utils.findRequiredViewAsType(source, R.id.rv_rule, "field 'rv_rule'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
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
    RoomRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any second unbind into the exception above.
    this.target = null;

    target.rv_rule = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
