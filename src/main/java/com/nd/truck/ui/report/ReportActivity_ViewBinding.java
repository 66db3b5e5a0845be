/*
 * Connects ReportActivity's annotated view fields and its click handler to the views in its
 * layout. The constructor looks up each view by id, casts it to the field's type and assigns it,
 * then wires the submit and back views to ReportActivity.onClick. unbind undoes all of this
 * exactly once, nulling the fields and detaching both listeners.
 */
package com.nd.truck.ui.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.expand.CommentExpandableListView;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  /**
   * Kept so unbind can detach the listener; the same view is also held in target.tvSumbit, which
   * unbind clears first.
   */
  public View submitView;

  public View backView;

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: ButterKnife throws if the id is missing or the view has another type, so
    // the layout must contain every one of these ids.
    target.commentExpandableListView = Utils.findRequiredViewAsType(source, R.id.commentExpandableListView, "field 'commentExpandableListView'", CommentExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.tvSumbit, "field 'tvSumbit' and method 'onClick'");
    target.tvSumbit = Utils.castView(view, R.id.tvSumbit, "field 'tvSumbit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_report_input = Utils.findRequiredViewAsType(source, R.id.et_report_input, "field 'et_report_input'", EditText.class);
    target.tvReportInput = Utils.findRequiredViewAsType(source, R.id.tvReportInput, "field 'tvReportInput'", TextView.class);
    target.ll_report_item = Utils.findRequiredViewAsType(source, R.id.ll_report_item, "field 'll_report_item'", LinearLayout.class);
    target.rl_report_item = Utils.findRequiredViewAsType(source, R.id.rl_report_item, "field 'rl_report_item'", RelativeLayout.class);
    target.tv_report_item = Utils.findRequiredViewAsType(source, R.id.tv_report_item, "field 'tv_report_item'", TextView.class);
    target.iv_report_tips = Utils.findRequiredViewAsType(source, R.id.iv_report_tips, "field 'iv_report_tips'", ImageView.class);
    target.tv_report_tips = Utils.findRequiredViewAsType(source, R.id.tv_report_tips, "field 'tv_report_tips'", TextView.class);
    // The back view has no field in ReportActivity; only its click is bound, and backView keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    ReportActivity target = this.target;
    // A second unbind fails here instead of working on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentExpandableListView = null;
    target.tvSumbit = null;
    target.et_report_input = null;
    target.tvReportInput = null;
    target.ll_report_item = null;
    target.rl_report_item = null;
    target.tv_report_item = null;
    target.iv_report_tips = null;
    target.tv_report_tips = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // reachable.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
