/*
 * Shows the user's current avatar and offers a bottom popup to take a photo, pick one from the
 * album, or save the shown image. The popup opens automatically the first time the window gains
 * focus, and again on each tap of the avatar. Photo and album choices first ask for camera and
 * storage permissions, then open the camera/album screen with request code 1. The picked path
 * comes back in onActivityResult and goes to the presenter for upload, and the presenter reports
 * the uploaded url through onAvatarUploaded. On back, a changed avatar is returned to the caller
 * with result code 700.
 */
package com.nd.truck.ui.personal.avatar;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.camera.CameraAblumActivity;

import app.truck.download.DownloadCallback;
import app.truck.download.DownloadManager;
import app.ui.popup.DialogPopup;
import app.avatar.AvatarPresenter;
import app.avatar.AvatarView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.List;

public class AvatarActivity extends BaseActivity<AvatarPresenter> implements AvatarView {
    @BindView(R.id.ll_parent)
    public LinearLayout ll_parent;
    @BindView(R.id.iv_user)
    public ImageView iv_user;
    /**
     * Built in initView, so it is null until then; every click and focus path that shows it
     * depends on initView having run.
     */
    public DialogPopup dialog;

    /**
     * Url of the image being shown; starts as the "headImg" extra and is replaced by the uploaded
     * url.
     */
    public String headImg;
    /**
     * Keeps the automatic popup in onWindowFocusChanged to a single showing.
     */
    public boolean firstFocus = true;
    /**
     * Set only after an upload succeeds; decides whether onBackPressed returns a result.
     */
    public boolean headImgChanged;
    /**
     * Path received from the picker; this, not headImg, is what onBackPressed returns.
     */
    public String newHeadImg = "";

    @Override
    public AvatarPresenter createPresenter() {
        return new AvatarPresenter(this);
    }

    /**
     * The avatar reopens the option popup; the back icon goes through onBackPressed so a changed
     * avatar is still returned.
     */
    @OnClick({R.id.iv_user, R.id.iv_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user:
                dialog.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.iv_back:
                this.onBackPressed();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_avatar;
    }

    @Override
    public void initView() {
        super.initView();

        // The launching intent must carry extras, since getExtras() is dereferenced directly.
        headImg = getIntent().getExtras().getString("headImg");

        LogUtil.e("headImg  " + UrlUtils.getLoadUrl(headImg));

        GlideUtil.loadProFilePicture(iv_user, headImg);
        dialog = new DialogPopup(this);
        dialog.titleText.setTextColor(Color.parseColor("#4A4A4A"));
        dialog.titleText.setTextSize(18);
        dialog.titleText.getPaint().setFakeBoldText(true);
        // The title row works as the camera option (ButtonTitleClick), option 1 as the album and
        // option 2 as save.
        dialog.setTitleText("拍照");
        dialog.setOption1Text("从相册中选择");
        dialog.setOption2Text("保存图片");

        dialog.overlayLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
        dialog.setListener(new DialogPopup.DialogActionListener() {
            @Override
            public void Button1Click() {
                //打开相册
                toCamera(1);
            }

            // Saves the currently shown headImg, which after an upload is the new url.
            @Override
            public void Button2Click() {
                startDownload(AvatarActivity.this, headImg);
                dialog.dismiss();
            }

            @Override
            public void Button3Click() {

            }

            @Override
            public void Button4Click() {

            }

            @Override
            public void ButtonTitleClick() {
                //打开相机
                toCamera(0);
            }
        });

    }

    //开始下载
    public static void startDownload(final AvatarActivity stActivity, final String newUrl) {
        // Forwards to the instance method; the static form only needs the activity passed in.
        stActivity.downloadImage(newUrl);
    }

    public final void downloadImage(String url) {


        // Progress is only logged; the user sees a toast on failure or on success, and success
        // shows the saved path.
        DownloadManager.getInstance().download(url, new DownloadCallback() {
            @Override
            public void onProgress(long totalSize, long downSize) {


                Log.i("devtag", "downSize:" + downSize);

            }

            @Override
            public void onFailure(String e) {

                ToastUtils.showLong("网络异常，请检查网络");
            }

            @Override
            public void onSuccess(String url) {
                ToastUtils.showLong("下载成功，图片保存在：" + url);

            }
        });



    }


    @Override
    public void onAvatarUploaded(String url) {
        // Replacing headImg makes a later "save image" download the uploaded picture.
        headImg = url;
        headImgChanged = true;
        GlideUtil.loadProFilePicture(iv_user,url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one toCamera uses for the camera/album screen; a cancelled pick
        // leaves the popup open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            //接收选取的图片路径并上传
            Bundle extras = data.getExtras();
            newHeadImg = extras.getString("url");

            // Upload is asynchronous; the view updates only when the presenter calls
            // onAvatarUploaded.
            presenter.uploadAvatar(newHeadImg);
            dialog.dismiss();

        }


    }

    @Override
    public void onBackPressed() {

        // Without an upload the caller gets no result and keeps its old avatar.
        if (headImgChanged) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("headImg", newHeadImg);
            intent.putExtras(bundle);
            // Result code 700 tells the caller to read the "headImg" extra.
            setResult(700, intent);
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Shows the popup once, on the first gain of focus, when ll_parent is attached and laid
        // out; later focus changes do nothing.
        if (firstFocus) {
            if (hasFocus) {
                firstFocus = false;
                dialog.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    public void toCamera(int mode) {
        // All three permissions must be granted; partial grants open nothing.
        PermissionBuilder permission = PermissionX.init(this).permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Explains the reason before the system prompt, and offers the settings screen when a
        // permission can no longer be asked for.
        permission.explainReasonBeforeRequest();
        permission.onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope context, List<String> permissions) {
                context.showRequestReasonDialog(permissions, getResources().getString(R.string.permission_camera_str), "确定");
            }
        });
        permission.onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope context, List<String> permissions) {
                context.showForwardToSettingsDialog(permissions, getResources().getString(R.string.permission_camera_setting), "设置", "取消");
            }
        });

        permission.request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> granted, List<String> denied) {
                if (allGranted) {
                    Intent intent = new Intent(AvatarActivity.this, CameraAblumActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "AvatarActivity");
                    // Mode 0 (camera option) allows the camera; any other mode, such as 1 from the
                    // album option, limits the screen to the album.
                    if (mode == 0) {
                        bundle.putBoolean("isOnlyAlbum", false);
                    } else {
                        bundle.putBoolean("isOnlyAlbum", true);
                    }
                    intent.putExtras(bundle);
                    // Result comes back in onActivityResult with request code 1.
                    startActivityForResult(intent, 1);
                }
            }
        });
    }


}
