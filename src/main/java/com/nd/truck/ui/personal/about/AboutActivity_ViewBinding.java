/*
 * Connects the about screen's layout to its activity. Two text views go into fields, and five
 * clickable rows each get a debouncing listener that passes the clicked view to the activity's
 * OnClick, which tells the rows apart by id. A reference to each clickable view is kept so unbind
 * can remove its listener. unbind also clears the text fields and may run only once.
 */
package com.nd.truck.ui.personal.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  /**
   * Held only so unbind can detach the listener, since the activity has no field for this view;
   * the same applies to the four views below.
   */
  public View backView;

  public View introView;

  public View userAgreementView;

  public View privacyView;

  public View updateView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable lookup, and it is stored in its own field before
    // being reassigned.
    View view;
    target.tv_logo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tv_logo'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    // Plain findRequiredView is enough because only a listener is needed, not a typed field; a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    backView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier click is
    // still pending in the same frame, which adds to the rapid-click check inside OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.intro_view, "method 'OnClick'");
    introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreement_view, "method 'OnClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_view, "method 'OnClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_view, "method 'OnClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A repeat unbind throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_logo = null;
    target.tv_code = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the view
    // tree no longer keeps the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    introView.setOnClickListener(null);
    introView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
