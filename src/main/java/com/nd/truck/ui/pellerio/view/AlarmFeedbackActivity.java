/*
 * Lets the user send feedback about one alarm, with optional text and at most one optional image.
 * The alarm id, description, time and address arrive as intent extras and are shown read-only.
 * imagePath is the shared state: picking an image stores the path returned by the album screen,
 * and deleting sets it to an empty string. A change callback on imagePath swaps the preview and
 * shows or hides the delete icon. On submit, whether that path is empty decides between the image
 * and text-only presenter calls, and showFeedbackResult shows the returned message and closes the
 * screen.
 */
package com.nd.truck.ui.pellerio.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.EmptyUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.camera.CameraAblumActivity;
import com.nd.truck.widget.RoundImageView;

import app.pellerio.presenter.AlarmFeedbackPresenter;
import app.pellerio.view.AlarmFeedbackView;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.io.File;
import java.util.List;

public class AlarmFeedbackActivity extends BaseActivity<AlarmFeedbackPresenter> implements AlarmFeedbackView {

    @BindView(R.id.mIvBack)
    public ImageView mIvBack;
    @BindView(R.id.mTvDesc)
    public TextView mTvDesc;
    @BindView(R.id.mTvTime)
    public TextView mTvTime;
    @BindView(R.id.mTvAddress)
    public TextView mTvAddress;
    @BindView(R.id.mEtDesc)
    public EditText mEtDesc; //反馈信息
    @BindView(R.id.mTvNum)
    public TextView mTvNum; //展示反馈信息字数的文本
    @BindView(R.id.mIvAddImg)
    public RoundImageView mIvAddImg; //添加图片按钮
    @BindView(R.id.ivDelete)
    public ImageView ivDelete; //删除图片
    @BindView(R.id.mBtnSubmit)
    public Button mBtnSubmit; //提交按钮

    /**
     * Observable, so each change, including the empty string set by delete, updates the preview
     * through the callback registered in initListener.
     */
    public ObservableField<String> imagePath = new ObservableField<>(); //图片path

    public String alarmId;

    @Override
    public AlarmFeedbackPresenter createPresenter() {
        return new AlarmFeedbackPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_feedback;
    }

    @Override
    public void initData() {
        super.initData();
        alarmId = getIntent().getStringExtra("id");
        String desc = getIntent().getStringExtra("desc");
        String time = getIntent().getStringExtra("time");
        String address = getIntent().getStringExtra("address");
        mTvDesc.setText(desc);
        mTvTime.setText(time);
        mTvAddress.setText(address);
    }

    @Override
    public void initListener() {
        super.initListener();
        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length out of 150. For example, 12 characters
                // gives "12/150", and empty text gives "0/150".
                if (EmptyUtils.isNotEmpty(s)) {
                    mTvNum.setText(s.toString().length() + "/" + "150");
                } else {
                    mTvNum.setText("0/150");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        imagePath.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // A non-empty path is treated as a local file and shown through a file URI. An
                // empty or null path restores the add-photo placeholder and hides the delete icon.
                if (EmptyUtils.isNotEmpty(imagePath.get())) {
                    ivDelete.setVisibility(View.VISIBLE);
                    mIvAddImg.setImageURI(Uri.fromFile(new File(imagePath.get())));
                } else {
                    ivDelete.setVisibility(View.GONE);
                    mIvAddImg.setImageResource(R.mipmap.ic_addaddphoto);
                }

            }
        });

    }

    @OnClick({R.id.mIvBack, R.id.mIvAddImg, R.id.ivDelete, R.id.mBtnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvBack: //返回
                finish();
                break;
            case R.id.mIvAddImg: //添加图片按钮
                pickImage();
                break;
            case R.id.ivDelete: //删除图片
                // An empty string rather than null still counts as no image, both in the preview
                // callback and on submit.
                imagePath.set("");
                break;
            case R.id.mBtnSubmit: //提交反馈信息
                // The same emptiness check used by the preview decides whether an image is
                // uploaded. The text is sent exactly as typed, with no length or emptiness check
                // here.
                if (EmptyUtils.isNotEmpty(imagePath.get())) {
                    //提交反馈,图片
                    presenter.submitAlarmFeedbackWithImage(alarmId, mEtDesc.getText().toString(), imagePath.get());
                } else {
                    //提交反馈,无图片
                    presenter.submitAlarmFeedback(alarmId, mEtDesc.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches the request code used in openAlbum, and the chosen path comes back in the
        // "url" extra. Any other result code leaves the current image untouched.
        if(resultCode == RESULT_OK && requestCode == 188){
            imagePath.set(data.getStringExtra("url"));
        }
    }

    @Override
    public void showFeedbackResult(String msg) {
        ToastUtils.showShort(msg);
        finish();
    }

    @Override
    public void showFeedbackSuccess() {
        ToastUtils.showShort("提交失败");
    }

    /**
     * 申请相机与存储权限，通过后打开相册
     */
    @SuppressLint("AutoDispose")
    public final void pickImage() {
        PermissionBuilder build = PermissionX.init(this).permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Shows the rationale dialog before the system prompt appears, not only after a denial.
        build.explainReasonBeforeRequest();
        build.onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope explainScope, List<String> deniedList) {
                explainScope.showRequestReasonDialog(deniedList, getResources().getString(R.string.app_rationale_reason), "确定");
            }
        });
        //权限被用户拒绝后，引导去设置界面
        build.onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope forwardScope, List<String> deniedList) {
                // Reached for permissions the user can no longer grant from the prompt. The dialog
                // offers a way to the settings screen.
                forwardScope.showForwardToSettingsDialog(deniedList, getResources().getString(R.string.app_force_reason), "设置", "取消");
            }
        });
        //开启动态权限请求
        build.request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                //请求结果回调
                if(allGranted){
                    openAlbum();
                }
            }
        });
    }


    /**
     * 打开相册
     */
    public final void openAlbum() {
        // isOnlyAlbum false and mode -1 are passed for the picker screen to read. Its result is
        // matched by request code 188 in onActivityResult.
        Intent intent = new Intent(this, CameraAblumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOnlyAlbum", false);//是否只有相册
        bundle.putInt("mode", -1);
        intent.putExtras(bundle);
        startActivityForResult(intent, 188);
    }
}
