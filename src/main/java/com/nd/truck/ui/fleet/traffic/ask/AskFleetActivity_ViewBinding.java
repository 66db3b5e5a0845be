/*
 * Connects AskFleetActivity's annotated views and click handler to the inflated layout. The
 * constructor finds each required view by id, assigns the tag layout, text box, counter and add
 * button to the activity, and routes add and back clicks through debouncing listeners to onClick.
 * unbind clears those fields and listeners, and it works only once per binding.
 */
package com.nd.truck.ui.fleet.traffic.ask;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.flowlayout.TagFlowLayout;

public class AskFleetActivity_ViewBinding implements Unbinder {
  public AskFleetActivity target;

  public View tvAddView;
  public View backView;

  @UiThread
  public AskFleetActivity_ViewBinding(final AskFleetActivity target, View source) {
    this.target = target;

    View view;
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_input = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tv_input'", TextView.class);
    // tv_add is both a field and a click target, so the single lookup is kept in tvAddView for
    // unbind to detach.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup searches the same source view by id, so finding tagFlowLayout after tv_add does
    // not change what is found.
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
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
    AskFleetActivity target = this.target;
    // A repeated unbind throws IllegalStateException because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.tv_input = null;
    target.tv_add = null;
    target.tagFlowLayout = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
