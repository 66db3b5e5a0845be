/*
 * Wires FleetCounselDetailActivity's annotated fields and click handlers to views in an inflated
 * layout, in ButterKnife's binding form. The constructor looks up each view by id from source,
 * casts it to the field's type and assigns it to the target, then attaches debounced click
 * listeners that forward to the activity's share and back methods. unbind may run only once: it
 * clears every field it set, detaches both listeners and drops the target reference.
 */
package com.nd.truck.ui.fleet.counsel.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;
import com.nd.truck.ui.fleet.chatpanel.CommentBottomPanel;
import com.nd.truck.widget.FleetCounselGridLayout;

public class FleetCounselDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterward marks the binding as cleared.
     */
    public FleetCounselDetailActivity target;

    /**
     * These two views are kept only so unbind can remove the listeners attached to them.
     */
    public View backView;
    public View shareView;

    @UiThread
    public FleetCounselDetailActivity_ViewBinding(final FleetCounselDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with a message naming the quoted field when the id is absent
        // from the layout, so the layout and the fields must stay in step.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleView'", TextView.class);
        target.nickNameView = Utils.findRequiredViewAsType(source, R.id.tvTruckName, "field 'nickNameView'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'contentView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'timeView'", TextView.class);
        target.commentCountView = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'commentCountView'", TextView.class);
        target.deleteView = Utils.findRequiredView(source, R.id.ivDelete, "field 'deleteView'");
        target.iconView = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'iconView'", ImageView.class);
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", FleetCounselGridLayout.class);
        target.commentView = Utils.findRequiredView(source, R.id.ll_comment, "field 'commentView'");
        target.locationView = Utils.findRequiredView(source, R.id.rlLocation, "field 'locationView'");
        target.locationTextView = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'locationTextView'", TextView.class);
        target.roadView = Utils.findRequiredView(source, R.id.rlRoadLayout, "field 'roadView'");
        target.startView = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'startView'", TextView.class);
        target.endView = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'endView'", TextView.class);
        // The share view is looked up once and serves both as the iv_share field and as the click
        // source; the activity's share method filters fast taps on top of this debounce.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'share'");
        target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share(p0);
            }
        });
        target.chatPanel = Utils.findRequiredViewAsType(source, R.id.chat_panel, "field 'chatPanel'", CommentBottomPanel.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvReply, "field 'recyclerView'", RecyclerView.class);
        // back has no field, so this view is kept in backView only for unbinding.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FleetCounselDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.nickNameView = null;
        target.contentView = null;
        target.timeView = null;
        target.commentCountView = null;
        target.deleteView = null;
        target.iconView = null;
        target.gridLayout = null;
        target.commentView = null;
        target.locationView = null;
        target.locationTextView = null;
        target.roadView = null;
        target.startView = null;
        target.endView = null;
        target.iv_share = null;
        target.chatPanel = null;
        target.recyclerView = null;

        // Listeners are removed so the views no longer call into the released activity.
        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
