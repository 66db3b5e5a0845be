/*
 * Binds MemberSearchActivity's search field, result list and delete icon. Clicks on the delete
 * icon and on the back view go through debouncing listeners to the activity's onClick. Both
 * clickable views are kept here so unbind can detach their listeners after nulling the activity's
 * fields, and unbind throws if it is called again.
 */
package com.nd.truck.ui.fleet.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class MemberSearchActivity_ViewBinding implements Unbinder {
  public MemberSearchActivity target;

  public View ivDeleteView;

  public View backButton;

  @UiThread
  public MemberSearchActivity_ViewBinding(MemberSearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.search_ry = Utils.findRequiredViewAsType(source, R.id.search_ry, "field 'search_ry'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back has no field in the activity, so backButton is the only reference unbind has to clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backButton = view;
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
    MemberSearchActivity target = this.target;
    // target is null after the first unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.search_ry = null;
    target.iv_delete = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
