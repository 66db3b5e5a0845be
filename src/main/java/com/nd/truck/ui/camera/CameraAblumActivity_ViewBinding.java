/*
 * Connects CameraAblumActivity to its inflated layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also attaches debounced click listeners to the
 * video, photo and album entries, and all three forward to the activity's Onclick. The three
 * clicked views are kept here as well, so unbind can detach their listeners. unbind clears the
 * activity fields and the listeners, and a second call throws because target is already null.
 */
package com.nd.truck.ui.camera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class CameraAblumActivity_ViewBinding implements Unbinder {
    public CameraAblumActivity target;
    /**
     * Held only so unbind can remove this view's click listener; the constructor sets it.
     */
    public View viewPostPhoto;
    public View viewPostVideo;
    public View viewPostAlbum;

    @UiThread
    public CameraAblumActivity_ViewBinding(final CameraAblumActivity cameraAblumActivity, View view) {
        this.target = cameraAblumActivity;
        cameraAblumActivity.tv_post_photo = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_post_photo, "field 'tv_post_photo'", TextView.class);
        cameraAblumActivity.post_view3 = Utils.findRequiredView(view, R.id.post_view3, "field 'post_view3'");
        cameraAblumActivity.post_view2 = Utils.findRequiredView(view, R.id.post_view2, "field 'post_view2'");
        cameraAblumActivity.tv_post_video = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_post_video, "field 'tv_post_video'", TextView.class);
        cameraAblumActivity.post_view1 = Utils.findRequiredView(view, R.id.post_view1, "field 'post_view1'");
        cameraAblumActivity.tv_post_album = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_post_album, "field 'tv_post_album'", TextView.class);
        cameraAblumActivity.rlMain = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
        cameraAblumActivity.view_post = Utils.findRequiredView(view, R.id.view_post, "field 'view_post'");
        cameraAblumActivity.ll_post_bottom = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_post_bottom, "field 'll_post_bottom'", LinearLayout.class);
        // The description names both the field and the Onclick method, so a missing id reports
        // which binding failed; findRequiredView throws when the id is absent from the layout.
        View findRequiredView = Utils.findRequiredView(view, R.id.ll_post_video, "field 'll_post_video' and method 'Onclick'");
        // castView checks that the found view is a RelativeLayout before storing it, so a layout
        // that changes this view's type fails here rather than at first use.
        cameraAblumActivity.ll_post_video = (RelativeLayout) Utils.castView(findRequiredView, R.id.ll_post_video, "field 'll_post_video'", RelativeLayout.class);
        this.viewPostVideo = findRequiredView;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a
        // double tap does not run Onclick twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                cameraAblumActivity.Onclick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ll_post_photo, "field 'll_post_photo' and method 'Onclick'");
        cameraAblumActivity.ll_post_photo = (RelativeLayout) Utils.castView(findRequiredView2, R.id.ll_post_photo, "field 'll_post_photo'", RelativeLayout.class);
        this.viewPostPhoto = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                cameraAblumActivity.Onclick(view2);
            }
        });
        // The album entry has no activity field, so it is looked up only to attach the listener;
        // Onclick receives the clicked view, which is how the three entries can be told apart.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ll_post_album, "method 'Onclick'");
        this.viewPostAlbum = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                cameraAblumActivity.Onclick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CameraAblumActivity cameraAblumActivity = this.target;
        // target doubles as the bound flag: the constructor sets it once and this method nulls it,
        // so unbinding twice reaches the exception below.
        if (cameraAblumActivity != null) {
            this.target = null;
            cameraAblumActivity.tv_post_photo = null;
            cameraAblumActivity.post_view3 = null;
            cameraAblumActivity.post_view2 = null;
            cameraAblumActivity.tv_post_video = null;
            cameraAblumActivity.post_view1 = null;
            cameraAblumActivity.tv_post_album = null;
            cameraAblumActivity.rlMain = null;
            cameraAblumActivity.view_post = null;
            cameraAblumActivity.ll_post_bottom = null;
            cameraAblumActivity.ll_post_video = null;
            cameraAblumActivity.ll_post_photo = null;
            // Each listener captures the activity, so it is removed before the reference is
            // dropped; views that outlive this binding then no longer hold the activity.
            this.viewPostVideo.setOnClickListener(null);
            this.viewPostVideo = null;
            this.viewPostPhoto.setOnClickListener(null);
            this.viewPostPhoto = null;
            this.viewPostAlbum.setOnClickListener(null);
            this.viewPostAlbum = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
