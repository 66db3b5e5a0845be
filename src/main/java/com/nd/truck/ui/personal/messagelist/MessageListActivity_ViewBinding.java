/*
 * Connects MessageListActivity's empty view, title and pull-to-refresh list to its public fields
 * and wires the cancel button with ButterKnife's helpers. A single click listener calls both
 * OnClick and onClick on the activity. unbind clears those fields and the listener and throws
 * IllegalStateException if called twice.
 */
package com.nd.truck.ui.personal.messagelist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

public class MessageListActivity_ViewBinding implements Unbinder {
  public MessageListActivity target;

  /**
   * Kept so unbind can remove the listener it installed.
   */
  public View cancelView;

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    // The description names both handlers so a missing tv_cancel reports which methods needed it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClick' and method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // OnClick runs before onClick on every tap; both are invoked even after the first one
        // finishes the activity.
        target.OnClick(p0);
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is cleared first, so a repeated call fails fast instead of touching fields it
   * already nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_empty = null;
    target.tv_title = null;
    target.mPullLoadMoreRecyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
