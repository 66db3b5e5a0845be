package com.nd.truck.ui.camera;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.fragment.PostAlbumFragment;
import com.nd.truck.ui.fragment.PostCameraFragment;

import app.base.BasePresenter2;

/**
 * Takes a photo or video, or picks media from the album, with a tab for each at the bottom. The
 * extras go to both pages: "isOnlyAlbum" shows the album alone, "mode" tells the pages what to do
 * with the result ("mode" 5 and the album's own flows hand the result back here, and it is
 * returned to the caller), "rescueId" travels with the result.
 */
public class CameraAblumActivity extends BaseActivity<BasePresenter2>
        implements PostAlbumFragment.IntentCallback, PostCameraFragment.RecordCallback {

    @BindView(R.id.rl_main)
    public RelativeLayout rlMain;
    @BindView(R.id.view_post)
    public View view_post;
    @BindView(R.id.post_view1)
    public View post_view1;
    @BindView(R.id.post_view2)
    public View post_view2;
    @BindView(R.id.post_view3)
    public View post_view3;
    @BindView(R.id.ll_post_bottom)
    public LinearLayout ll_post_bottom;
    @BindView(R.id.ll_post_video)
    public RelativeLayout ll_post_video;
    @BindView(R.id.ll_post_photo)
    public RelativeLayout ll_post_photo;
    @BindView(R.id.tv_post_video)
    public TextView tv_post_video;
    @BindView(R.id.tv_post_photo)
    public TextView tv_post_photo;
    @BindView(R.id.tv_post_album)
    public TextView tv_post_album;

    public PostCameraFragment cameraFragment;
    public PostAlbumFragment albumFragment;
    public Fragment currentFragment;

    @Override
    public BasePresenter2 createPresenter() {
        return new BasePresenter2<>(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_ablum;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // The avatar screen names no mode but reads back the "url" that only the crop flow (-1) gives.
        int mode = extras.getInt("mode", "AvatarActivity".equals(extras.getString("source")) ? -1 : 0);
        extras.putInt("mode", mode);

        cameraFragment = new PostCameraFragment();
        cameraFragment.setMode(mode);
        cameraFragment.setRecordCallback(this);

        albumFragment = new PostAlbumFragment();
        albumFragment.setArguments(extras);
        albumFragment.setMode(mode);
        albumFragment.setRescueId(extras.getLong("rescueId", 0));

        if (extras.getBoolean("isOnlyAlbum", false)) {
            ll_post_bottom.setVisibility(View.GONE);
            showAlbum();
        } else {
            showCamera(false);
        }
    }

    @OnClick({R.id.ll_post_video, R.id.ll_post_photo, R.id.ll_post_album})
    public void Onclick(View view) {
        int id = view.getId();
        if (id == R.id.ll_post_video) {
            showCamera(true);
        } else if (id == R.id.ll_post_photo) {
            showCamera(false);
        } else if (id == R.id.ll_post_album) {
            showAlbum();
        }
    }

    /** The camera view reads the chosen tab from AppContext.teamStatus: 1 records a video, 2 takes a photo. */
    public final void showCamera(boolean video) {
        AppContext.teamStatus = video ? 1 : 2;
        selectTab(video ? 0 : 1);
        showFragment(cameraFragment);
    }

    public final void showAlbum() {
        selectTab(2);
        showFragment(albumFragment);
    }

    /**
     * Marks tab 0 (video), 1 (photo) or 2 (album): its underline shows and its text turns white.
     */
    public final void selectTab(int index) {
        View[] lines = {post_view1, post_view2, post_view3};
        TextView[] texts = {tv_post_video, tv_post_photo, tv_post_album};
        for (int i = 0; i < lines.length; i++) {
            lines[i].setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
            texts[i].setTextColor(i == index ? Color.WHITE : Color.parseColor("#999999"));
        }
    }

    public final void showFragment(Fragment fragment) {
        if (currentFragment == fragment) {
            return;
        }
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.view_post, fragment).commitAllowingStateLoss();
    }

    /**
     * A photo or video taken in mode 5 goes back to the caller.
     */
    public void onCaptureResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void handleIntent(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The tabs are hidden while a video is being recorded.
     */
    @Override
    public void onRecordStart() {
        ll_post_bottom.setVisibility(View.GONE);
    }

    @Override
    public void onRecordStop() {
        ll_post_bottom.setVisibility(View.VISIBLE);
    }
}
