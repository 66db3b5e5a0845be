/*
 * Binds a MessageActivity to its layout. The constructor finds three count TextViews and a
 * PullLoadMoreRecyclerView by id in the source view and stores them in the activity's fields. It
 * then puts debounced click listeners on four button views, all of which forward to the activity's
 * OnClick. unbind reverses this by clearing the activity fields and detaching the listeners. It
 * works only once per binding.
 */
package com.nd.truck.ui.personal.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

public class MessageActivity_ViewBinding implements Unbinder {
    public MessageActivity target;

    /**
     * Button views are kept here only so unbind can detach their listeners later.
     */
    public View backButton;
    public View fansButton;
    public View commentButton;
    public View favoriteButton;

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, and the
        // quoted string names the member in that error.
        target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
        target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
        target.tv_favorite_num = Utils.findRequiredViewAsType(source, R.id.tv_favorite_num, "field 'tv_favorite_num'", TextView.class);
        target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rvNotice, "field 'rvNotice'", PullLoadMoreRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_button, "method 'OnClick'");
        backButton = view;
        // The debouncing listener drops rapid repeat clicks and passes the clicked view on, so one
        // OnClick handler serves all four buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fans_btn, "method 'OnClick'");
        fansButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_btn, "method 'OnClick'");
        commentButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.favorite_btn, "method 'OnClick'");
        favoriteButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_fans_num = null;
        target.tv_content_num = null;
        target.tv_favorite_num = null;
        target.rvNotice = null;

        // Removing each listener drops the anonymous class and its captured reference to the
        // activity.
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.fansButton.setOnClickListener(null);
        this.fansButton = null;
        this.commentButton.setOnClickListener(null);
        this.commentButton = null;
        this.favoriteButton.setOnClickListener(null);
        this.favoriteButton = null;
    }
}
