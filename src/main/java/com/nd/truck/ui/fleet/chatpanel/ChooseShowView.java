/*
 * Shows what the user has picked: an image thumbnail with a count, and a chosen road with its
 * start and end addresses. showImages and showRoad store a selection and make both their own
 * section and this whole view visible. Each close icon clears one selection and hides its section.
 * The whole view is hidden only once neither selection remains. getPathList and getRoadId hand the
 * current selection to callers.
 */
package com.nd.truck.ui.fleet.chatpanel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.nd.truck.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public final class ChooseShowView extends FrameLayout implements View.OnClickListener {

    public View imgContainerView;
    public ImageView imgView;
    public ImageView imgCloseView;
    public TextView imgCountView;

    public List<? extends LocalMedia> selectedMedia;

    public View roadContainerView;
    public TextView roadStartView;
    public TextView roadEndView;
    public ImageView roadCloseView;
    public String roadId;

    /**
     * Each constructor inflates the layout into this view before initViews runs, because the
     * lookups there need the inflated children.
     */
    public ChooseShowView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_choose_show, this);
        initViews();
    }

    public ChooseShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_choose_show, this);
        initViews();
    }

    public ChooseShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_choose_show, this);
        initViews();
    }

    // 初始化控件
    public final void initViews() {
        imgContainerView = findViewById(R.id.fl_images_choose);
        imgView = findViewById(R.id.iv_image);
        imgCloseView = findViewById(R.id.iv_close);
        imgCountView = findViewById(R.id.tv_count);
        roadContainerView = findViewById(R.id.ll_road_choose);
        roadStartView = findViewById(R.id.tv_start);
        roadEndView = findViewById(R.id.tv_end);
        roadCloseView = findViewById(R.id.iv_road_close);
        // Only these two icons send clicks to onClick, which relies on that to treat any view
        // other than the image close icon as the road close.
        imgCloseView.setOnClickListener(this);
        roadCloseView.setOnClickListener(this);
    }

    // 显示控件
    public final void showView(View view) {
        // Visibility is set only when it differs, so repeated calls change nothing.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void showRoad(String roadId, String routeStartAddress, String routeEndAddress) {
        // An empty or null id leaves the previous road and its section unchanged.
        if (TextUtils.isEmpty(roadId)) {
            return;
        }
        this.roadId = roadId;
        roadStartView.setText(routeStartAddress);
        roadEndView.setText(routeEndAddress);
        showView(roadContainerView);
        showView(this);
    }

    /**
     * imgUrl is loaded as the thumbnail separately from the list, which is kept for getPathList. A
     * null list changes nothing. The count reads "+3" for three images and is empty for zero or
     * one.
     */
    public final void showImages(List<? extends LocalMedia> images, String imgUrl) {
        if (images == null) {
            return;
        }
        selectedMedia = images;
        // 加载图片
        Glide.with(getContext())
                .load(imgUrl)
                .transform(new Transformation[]{
                        new RoundedCorners(14),
                        new CenterCrop()
                })
                .into(imgView);
        // 更新 count
        imgCountView.setText(images.size() <= 1 ? "" : "+" + images.size());
        showView(imgContainerView);
        showView(this);
    }

    /**
     * Returns null, not an empty list, when nothing was selected or the images were closed. An
     * empty selected list gives an empty result.
     */
    public final List<String> getPathList() {
        List<String> pathList = new ArrayList<>();
        if (selectedMedia == null) {
            return null;
        }
        for (LocalMedia img : selectedMedia) {
            String path;
            // A path starting with "content:" is a content URI, so getAndroidQToPath is used
            // instead. Any other path is returned as it is.
            if (img.getPath().startsWith("content:")) {
                path = img.getAndroidQToPath();
            } else {
                path = img.getPath();
            }
            pathList.add(path);
        }
        return pathList;
    }

    public final String getRoadId() {
        return roadId;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        View hideView;
        if (view.equals(imgCloseView)) {
            // 点击关闭图片
            selectedMedia = null;
            hideView = imgContainerView;
        } else {
            // 点击关闭路线
            roadId = null;
            hideView = roadContainerView;
        }
        // The field is cleared before this check, so the check sees the section as empty. For
        // example, closing the road while images remain keeps the view visible.
        hideView.setVisibility(View.GONE);
        // 如果两项内容都没有了 则隐藏整个控件
        if (selectedMedia == null && roadId == null) {
            setVisibility(View.GONE);
        }
    }
}
