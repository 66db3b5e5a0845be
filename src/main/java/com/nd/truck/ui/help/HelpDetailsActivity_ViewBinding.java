/*
 * Binds the HelpDetailsActivity layout to the activity's view fields and click handler using
 * ButterKnife helpers. The constructor looks up each required view by id, casts it to the field's
 * type and assigns it. For views with a click action, it also installs a debouncing listener that
 * forwards to target.onClick, and keeps the view in a field of its own. unbind reverses this: it
 * clears the target, nulls every field the constructor assigned and detaches each listener, and it
 * may succeed only once.
 */
package com.nd.truck.ui.help;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.nd.truck.R;
import com.nd.truck.widget.NineGridlayout;
import com.nd.truck.widget.expand.CommentExpandableListView;

public class HelpDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats a null here as a second call.
     */
    public HelpDetailsActivity target;

    /**
     * Clickable views are held here so unbind can detach their listeners after the activity's own
     * fields are cleared.
     */
    public View viewHelpItemLocat;
    public View viewHelpCall;
    public View viewHelpDetailsComment;
    public View viewHelp;
    public View viewVideo;
    public View viewHelpSupplement;
    public View viewHelpLocat;
    public View viewHelpClose;
    public View viewIndexBack;
    public View viewIndexCall;

    /**
     * Must run on the UI thread, with source as a root that contains every id below.
     * Utils.findRequiredView throws when an id is absent, quoting the description string. A layout
     * missing any of these views therefore fails here rather than at first use.
     */
    @UiThread
    public HelpDetailsActivity_ViewBinding(final HelpDetailsActivity target, View source) {
        this.target = target;

        // Scratch reference, reused for each clickable lookup before it is copied into its own
        // field.
        View view;
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
        target.tv_help_username = Utils.findRequiredViewAsType(source, R.id.tv_help_username, "field 'tv_help_username'", TextView.class);
        target.iv_help_user = Utils.findRequiredViewAsType(source, R.id.iv_help_user, "field 'iv_help_user'", ImageView.class);
        target.tv_help_item_description = Utils.findRequiredViewAsType(source, R.id.tv_help_item_description, "field 'tv_help_item_description'", TextView.class);
        target.tv_help_item_type = Utils.findRequiredViewAsType(source, R.id.tv_help_item_type, "field 'tv_help_item_type'", TextView.class);
        target.iv_help_item_status = Utils.findRequiredViewAsType(source, R.id.iv_help_item_status, "field 'iv_help_item_status'", ImageView.class);
        target.tv_help_item_time = Utils.findRequiredViewAsType(source, R.id.tv_help_item_time, "field 'tv_help_item_time'", TextView.class);
        // Clickable views are fetched raw first and cast separately, so one reference both fills
        // the field and gets the listener. The description names the field and onClick for the
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_help_item_locat, "field 'tv_help_item_locat' and method 'onClick'");
        target.tv_help_item_locat = Utils.castView(view, R.id.tv_help_item_locat, "field 'tv_help_item_locat'", TextView.class);
        viewHelpItemLocat = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click's re-enable has run on the main thread, so a rapid double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_help_item_num = Utils.findRequiredViewAsType(source, R.id.tv_help_item_num, "field 'tv_help_item_num'", TextView.class);
        target.gl_nine = Utils.findRequiredViewAsType(source, R.id.gl_nine, "field 'gl_nine'", NineGridlayout.class);
        target.iv_oneimage = Utils.findRequiredViewAsType(source, R.id.iv_oneimage, "field 'iv_oneimage'", ImageView.class);
        target.commentExpandableListView = Utils.findRequiredViewAsType(source, R.id.commentExpandableListView, "field 'commentExpandableListView'", CommentExpandableListView.class);
        target.tv_more_comment = Utils.findRequiredViewAsType(source, R.id.tv_more_comment, "field 'tv_more_comment'", TextView.class);
        target.tv_comment_empty = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty, "field 'tv_comment_empty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_help_call, "field 'll_help_call' and method 'onClick'");
        target.ll_help_call = Utils.castView(view, R.id.ll_help_call, "field 'll_help_call'", LinearLayout.class);
        viewHelpCall = view;
        // All ten clickable views forward to the same target.onClick, which has to tell them apart
        // by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help_details_comment, "field 'tv_help_details_comment' and method 'onClick'");
        target.tv_help_details_comment = Utils.castView(view, R.id.tv_help_details_comment, "field 'tv_help_details_comment'", TextView.class);
        viewHelpDetailsComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bottom bar and supplement list are plain field bindings with no click handling.
        target.ll_help_bottom = Utils.findRequiredViewAsType(source, R.id.ll_help_bottom, "field 'll_help_bottom'", LinearLayout.class);
        target.rv_supplement = Utils.findRequiredViewAsType(source, R.id.rv_supplement, "field 'rv_supplement'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_help, "field 'rl_help' and method 'onClick'");
        target.rl_help = Utils.castView(view, R.id.rl_help, "field 'rl_help'", RelativeLayout.class);
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_help = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
        // The video view itself is clickable and sends taps to the same onClick as the buttons.
        view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onClick'");
        target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", VideoView.class);
        viewVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help_supplement, "field 'll_help_supplement' and method 'onClick'");
        target.ll_help_supplement = Utils.castView(view, R.id.ll_help_supplement, "field 'll_help_supplement'", LinearLayout.class);
        viewHelpSupplement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help_locat, "field 'll_help_locat' and method 'onClick'");
        target.ll_help_locat = Utils.castView(view, R.id.ll_help_locat, "field 'll_help_locat'", LinearLayout.class);
        viewHelpLocat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_help_close, "field 'll_help_close' and method 'onClick'");
        target.ll_help_close = Utils.castView(view, R.id.ll_help_close, "field 'll_help_close'", LinearLayout.class);
        viewHelpClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Thumbnail, play button and video frame are bound as plain fields with no listener here.
        target.ivThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'ivThumbnail'", ImageView.class);
        target.playBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'playBtn'", ImageView.class);
        target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
        // Back and call icons are bound for clicks only and have no field on the activity, so
        // their description names just the method.
        view = Utils.findRequiredView(source, R.id.iv_index_back, "method 'onClick'");
        viewIndexBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_index_call, "method 'onClick'");
        viewIndexCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears this.target before anything else, so a repeated call throws IllegalStateException
     * instead of touching fields that are already cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        HelpDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each field set in the constructor, so the activity stops holding view references
        // after unbinding.
        target.rl_main = null;
        target.tv_help_username = null;
        target.iv_help_user = null;
        target.tv_help_item_description = null;
        target.tv_help_item_type = null;
        target.iv_help_item_status = null;
        target.tv_help_item_time = null;
        target.tv_help_item_locat = null;
        target.tv_help_item_num = null;
        target.gl_nine = null;
        target.iv_oneimage = null;
        target.commentExpandableListView = null;
        target.tv_more_comment = null;
        target.tv_comment_empty = null;
        target.ll_help_call = null;
        target.tv_help_details_comment = null;
        target.ll_help_bottom = null;
        target.rv_supplement = null;
        target.rl_help = null;
        target.iv_help = null;
        target.videoView = null;
        target.ll_help_supplement = null;
        target.ll_help_locat = null;
        target.ll_help_close = null;
        target.ivThumbnail = null;
        target.playBtn = null;
        target.flVideo = null;

        // Each listener is removed before its reference is dropped, so the detached views no
        // longer call into the activity.
        viewHelpItemLocat.setOnClickListener(null);
        viewHelpItemLocat = null;
        viewHelpCall.setOnClickListener(null);
        viewHelpCall = null;
        viewHelpDetailsComment.setOnClickListener(null);
        viewHelpDetailsComment = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
        viewVideo.setOnClickListener(null);
        viewVideo = null;
        viewHelpSupplement.setOnClickListener(null);
        viewHelpSupplement = null;
        viewHelpLocat.setOnClickListener(null);
        viewHelpLocat = null;
        viewHelpClose.setOnClickListener(null);
        viewHelpClose = null;
        viewIndexBack.setOnClickListener(null);
        viewIndexBack = null;
        viewIndexCall.setOnClickListener(null);
        viewIndexCall = null;
    }
}
