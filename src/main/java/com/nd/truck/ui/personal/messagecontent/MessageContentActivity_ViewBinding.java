/*
 * Connects the layout's views to MessageContentActivity's public fields and routes cancel-button
 * clicks to its OnClick, using ButterKnife's runtime helpers. The constructor does all the
 * binding, and unbind reverses it. unbind can run only once, because a second call finds target
 * null and throws IllegalStateException.
 */
package com.nd.truck.ui.personal.messagecontent;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class MessageContentActivity_ViewBinding implements Unbinder {
  public MessageContentActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  public View cancelView;

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is absent from the layout; the
   * quoted text names the field in that message.
   */
  @UiThread
  public MessageContentActivity_ViewBinding(final MessageContentActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick'");
    cancelView = view;
    // The debouncing listener drops repeat taps until the next main-loop pass, so rapid double
    // taps call OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls the target's view fields and detaches the listener so the activity's views are not held
   * after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recycler_view = null;
    target.et_input = null;
    target.rlBottom = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
