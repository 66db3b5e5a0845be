/*
 * Looks up PublishSelectActivity's six view fields by id and attaches debouncing click listeners
 * that forward to the activity's onClick. Each lookup throws when its id is missing from the
 * layout, and the message names the field or method involved. The two clickable views are stored
 * here so unbind can remove their listeners. unbind clears all six activity fields and both stored
 * views, and can succeed only once because it clears target first.
 */
package com.nd.truck.ui.publishselect;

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

/**
 * Binds the picker's views. Only relativeLayout and R.id.iv_select_close get click handlers, and both are
 * routed to onClick.
 */
public class PublishSelectActivity_ViewBinding implements Unbinder {
  public PublishSelectActivity target;

  public View viewRelativeLayout;

  /**
   * Holds the iv_select_close view, which has no field in the activity.
   */
  public View viewBack;

  @UiThread
  public PublishSelectActivity_ViewBinding(final PublishSelectActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tvNothing'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // relativeLayout is both a field and a click source, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout' and method 'onClick'");
    target.relativeLayout = Utils.castView(view, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    viewRelativeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_nothing = Utils.findRequiredViewAsType(source, R.id.rl_nothing, "field 'rl_nothing'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_select_close, "method 'onClick'");
    viewBack = view;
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
    PublishSelectActivity target = this.target;
    // A second unbind fails here rather than reaching the views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNothing = null;
    target.title = null;
    target.relativeLayout = null;
    target.rl_nothing = null;
    target.etSearch = null;

    // Detaching the listeners releases the reference that each one holds to the activity.
    viewRelativeLayout.setOnClickListener(null);
    viewRelativeLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
