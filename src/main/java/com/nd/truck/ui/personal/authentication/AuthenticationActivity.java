/*
 * Shows an identity-card authentication screen whose layout depends on authenticationDisplay's
 * status and the editing flag. initView loads the record from the "details" intent extra, or
 * creates a blank status-0 one, and then updateView switches between an upload form and a
 * read-only summary. Tapping a card image calls toCamera with that side's request code.
 * onActivityResult stores the returned path and bitmap for that side, and it enables submit once
 * both upload labels are visible. Submitting passes both paths to the presenter, whose
 * onAuthenticationSubmitted callback either switches to the appeal layout with a dialog or shows a
 * toast and finishes.
 */
package com.nd.truck.ui.personal.authentication;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UIUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.AuthenticationDisplayResponse;
import com.noober.background.drawable.DrawableCreator;

import app.authentication.ServiceContactView;
import app.authentication.AuthSubmitPresenter;
import app.authentication.AuthSubmitView;
import app.dialog.CodeVerifyDialog;

/**
 * 身份认证提交表单
 */
public class AuthenticationActivity extends BaseActivity<AuthSubmitPresenter> implements  AuthSubmitView {

    @BindView(R.id.iv_id_back)
    public ImageView ivIdBack;
    @BindView(R.id.iv_id_positive)
    public ImageView ivIdPositive;
    @BindView(R.id.btn_submit)
    public Button btn_submit;
    @BindView(R.id.ll_id_content)
    public LinearLayout ll_id_content;
    @BindView(R.id.tv_upload_back)
    public TextView tv_upload_back;
    @BindView(R.id.tv_upload_positive)
    public TextView tv_upload_positive;
    @BindView(R.id.rl_id_bck)
    public RelativeLayout rl_id_bck;
    @BindView(R.id.tv_id_back)
    public TextView tv_id_back;
    @BindView(R.id.rl_id_positive)
    public RelativeLayout rl_id_positive;
    @BindView(R.id.tv_id_positive)
    public TextView tv_id_positive;
    @BindView(R.id.tv_id_name)
    public TextView tv_id_name;
    @BindView(R.id.rl_authentications)
    public RelativeLayout rl_authentications;
    @BindView(R.id.tv_authentication)
    public TextView tv_authentication;
    @BindView(R.id.tv_id_card)
    public TextView tv_id_card;
    @BindView(R.id.tv_id_date)
    public TextView tv_id_date;
    @BindView(R.id.iv_wraning1)
    public ImageView iv_wraning1;
    @BindView(R.id.iv_wraning2)
    public ImageView iv_wraning2;
    @BindView(R.id.iv_wraning3)
    public ImageView iv_wraning3;

    /**
     * Set to 1 for the front image and 0 for the back just before each toCamera call.
     */
    public int cameraSide;
    /**
     * File paths set by onActivityResult. Each stays null until its side is captured and is passed
     * as-is to submitAuthentication.
     */
    public String positiveImagePath;
    public String backImagePath;
    /**
     * Built once in initView. onAuthenticationSubmitted reuses it after reset(), so initView must
     * run before any submit result arrives.
     */
    public CodeVerifyDialog dialog;
    public ServiceContactView appealDialog;
    /**
     * Called from the right-button listener that onAuthenticationSubmitted installs, and delegates
     * to showAppealDialog.
     */
    public static void appealFromActivity(AuthenticationActivity activity) {
        activity.showAppealDialog();
    }
    /**
     * True while a status-1 user re-enters card images. It overrides the status, so updateView
     * shows the upload form and btn_submit submits. It is cleared by the back button and by every
     * submit result.
     */
    public boolean editing = false;
    /**
     * Non-null after initView, because updateView, OnClick and the submit callback all read its
     * status without a null check.
     */
    public AuthenticationDisplayResponse.AuthenticationDisplay authenticationDisplay;

    /**
     * The branches are checked in order. Editing or status 0 wins first, so an editing status-1
     * record gets the upload form. Any status other than 0, 1 or 2 while not editing leaves every
     * view unchanged.
     */
    public void updateView() {
        if (editing || authenticationDisplay.getStatus() == 0) {
            // 重置
            ll_id_content.setVisibility(View.GONE);
            rl_id_bck.setVisibility(View.VISIBLE);
            tv_id_back.setVisibility(View.VISIBLE);
            rl_id_positive.setVisibility(View.VISIBLE);
            tv_id_positive.setVisibility(View.VISIBLE);
            btn_submit.setVisibility(View.VISIBLE);

            btn_submit.setText("提交审核");
            ivIdPositive.setEnabled(true);
            ivIdBack.setEnabled(true);

            // Puts the blank placeholders back on both card images, dropping any photo shown
            // earlier.
            ivIdBack.setImageResource(R.mipmap.fmz);
            ivIdPositive.setImageResource(R.mipmap.smz);

            // Submit stays disabled until onActivityResult has seen captures for both sides.
            btn_submit.setEnabled(false);
        } else if(authenticationDisplay.getStatus() == 1) {
            ll_id_content.setVisibility(View.VISIBLE);
            tv_id_back.setVisibility(View.GONE);
            tv_id_positive.setVisibility(View.GONE);
            tv_id_name.setText(authenticationDisplay.getName());
            rl_authentications.setVisibility(View.VISIBLE);
            // Rounded white card background with 12dp corners and a 1dp green stroke, drawn around
            // the status label.
            Drawable drawable= new DrawableCreator.Builder()
                    .setCornersRadius(UIUtils.dp2Px(12.0F))
                    .setSolidColor(Color.parseColor("#ffffff"))
                    .setStrokeColor(Color.parseColor("#01C1A3"))
                    .setStrokeWidth(UIUtils.dp2Px(1.0F))
                    .build();

            rl_authentications.setBackground(drawable);

            tv_authentication.setText(authenticationDisplay.getStatusDescription());
            tv_authentication.setTextColor(Color.parseColor("#01C1A3"));

            tv_id_card.setText(authenticationDisplay.getNumber());
            // Shown as "start - end", for example "2020.01.01 - 2030.01.01" when those are the two
            // values.
            tv_id_date.setText(authenticationDisplay.getStartDate() + " - " + authenticationDisplay.getEndDate());

            // Loads the stored back image through UrlUtils. Glide shows fmz while loading, on
            // error, and as fallback when the model is null.
            Glide
                    .with(this)
                    .load(UrlUtils.getLoadUrl(authenticationDisplay.getBack()))
                    .error(R.mipmap.fmz)
                    .placeholder(R.mipmap.fmz)
                    .fallback(R.mipmap.fmz)
                    .into(ivIdBack);

            Glide
                    .with(this)
                    .load(UrlUtils.getLoadUrl(authenticationDisplay.getPositive()))
                    .error(R.mipmap.fmz)
                    .placeholder(R.mipmap.fmz)
                    .fallback(R.mipmap.fmz)
                    .into(ivIdPositive);

            // Disabled views do not deliver clicks, so tapping a card in the summary view cannot
            // call toCamera.
            ivIdPositive.setEnabled(false);
            ivIdBack.setEnabled(false);


            // "Re-authenticate": on the status-1 branch, OnClick sets editing and redraws the
            // upload form.
            btn_submit.setText("重新认证");
            btn_submit.setEnabled(true);
        } else if (authenticationDisplay.getStatus() == 2){
            ll_id_content.setVisibility(View.VISIBLE);
            tv_id_back.setVisibility(View.GONE);
            tv_id_positive.setVisibility(View.GONE);
            // Status 2 additionally shows the three warning icons next to the card details.
            iv_wraning1.setVisibility(View.VISIBLE);
            iv_wraning2.setVisibility(View.VISIBLE);
            iv_wraning3.setVisibility(View.VISIBLE);
            tv_id_name.setText(authenticationDisplay.getName());
            tv_authentication.setText(authenticationDisplay.getStatusDescription());
            tv_authentication.setTextColor(Color.parseColor("#01C1A3"));
            tv_id_card.setText(authenticationDisplay.getNumber());
            tv_id_date.setText(authenticationDisplay.getStartDate() + " - " + authenticationDisplay.getEndDate());
            Glide
                    .with(this)
                    .load(UrlUtils.getLoadUrl(authenticationDisplay.getBack()))
                    .error(R.mipmap.fmz)
                    .placeholder(R.mipmap.fmz)
                    .fallback(R.mipmap.fmz)
                    .into(ivIdBack);

            Glide
                    .with(this)
                    .load(UrlUtils.getLoadUrl(authenticationDisplay.getPositive()))
                    .error(R.mipmap.fmz)
                    .placeholder(R.mipmap.fmz)
                    .fallback(R.mipmap.fmz)
                    .into(ivIdPositive);

            ivIdPositive.setEnabled(false);
            ivIdBack.setEnabled(false);

            // "Identity authentication appeal": on a status-2 record, OnClick opens the appeal
            // dialog.
            btn_submit.setText("身份认证申诉");
            btn_submit.setEnabled(true);

        }
    }

    /**
     * Creates the ServiceContactView lazily on first use, and every later call reuses the same
     * instance.
     */
    public final void showAppealDialog() {
        if (appealDialog == null) {
            appealDialog = new ServiceContactView(this);
        }
        appealDialog.show();
    }

    @OnClick({R.id.iv_back, R.id.iv_id_back, R.id.iv_id_positive, R.id.btn_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Back steps out one level at a time. It leaves editing, or turns a status-2 record
            // into status 0 locally to show the upload form, and otherwise finishes. The break
            // inside the else skips updateView after finish.
            case R.id.iv_back:
                if (editing) {
                    editing = false;
                } else if (authenticationDisplay.getStatus() == 2) {
                    authenticationDisplay.setStatus(0);
                } else {
                    this.finish();
                    break;
                }
                updateView();

                break;
            // Front uses request code 1 and back uses 2 in toCamera, and onActivityResult matches
            // those codes.
            case R.id.iv_id_positive:
                cameraSide = 1;
                toCamera(1);
                break;
            case R.id.iv_id_back:
                cameraSide = 0;
                toCamera(0);
                break;
            case R.id.btn_submit:
                // Editing or status 0 submits the two paths, while status 1 enters editing. The
                // status-2 check below is outside this chain, so a non-editing status-2 record
                // reaches only the appeal dialog.
                if (authenticationDisplay.getStatus() == 0 || editing) {
                    presenter.submitAuthentication(backImagePath, positiveImagePath);
                } else if (authenticationDisplay.getStatus() == 1) {
                    editing = true;
                    updateView();
                }

                if (authenticationDisplay.getStatus() == 2) {
                    showAppealDialog();
                }

                break;
            default:
                    break;
        }
    }

    @Override
    public void onAuthenticationSubmitted(AuthenticationDisplayResponse response) {
        // Replaces the local record with the server's, so later clicks and redraws use the
        // returned status.
        authenticationDisplay = response.getAuthenticationDisplay();
        editing = false;

        // A status-0 response that still carries an ID number is forced to status 2 to show the
        // appeal layout. The shared dialog is refilled with the title "ID card already in use", a
        // cancel button and an appeal button. Any other response shows its message and closes the
        // screen.
        if (authenticationDisplay.getStatus() == 0 && authenticationDisplay.getNumber() != null) {
            authenticationDisplay.setStatus(2);
            updateView();

            dialog.reset();
            dialog.setMessage("");
            dialog.setTitle("身份证被占用");
            dialog.setLeftButton("取消", null);
            dialog.setRightButton("申诉", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    appealFromActivity(AuthenticationActivity.this);
                }
            });
            dialog.show();
        } else {
            ToastUtils.showShort(response.getMsg());
            finish();
        }
    }

    @Override
    public AuthSubmitPresenter createPresenter() {
        return new AuthSubmitPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initView() {
        super.initView();
        // When the extras or the "details" entry are missing, a blank status-0 record is used, so
        // updateView always has a record.
        if (getIntent().getExtras() != null) {
            authenticationDisplay = (AuthenticationDisplayResponse.AuthenticationDisplay) getIntent().getExtras().getSerializable("details");
        }
        if (authenticationDisplay == null) {
            authenticationDisplay = new AuthenticationDisplayResponse.AuthenticationDisplay();
            authenticationDisplay.setStatus(0);
        }

        updateView();

        // The dialog is created after the first updateView and is only needed once a submit result
        // comes back.
        dialog = new CodeVerifyDialog(this);
        dialog.build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照页面返回的结果码
        if (resultCode == 17) {
            String path = h.a0.a.a.c.a(data);
            // A null or empty path is ignored, and so is a request code other than 1 or 2.
            if (!TextUtils.isEmpty(path)) {
                if (requestCode == 1) { //身份证正面回调
                    ivIdPositive.setImageBitmap(BitmapFactory.decodeFile(path));
                    positiveImagePath = path;
                    tv_upload_positive.setVisibility(View.VISIBLE);
                } else if (requestCode == 2) { //身份证反面回调
                    ivIdBack.setImageBitmap(BitmapFactory.decodeFile(path));
                    backImagePath = path;
                    tv_upload_back.setVisibility(View.VISIBLE);
                }

                // The upload labels act as per-side done flags. For example, after only a front
                // capture just tv_upload_positive is visible, so submit stays disabled until the
                // back returns too.
                if (tv_upload_positive.getVisibility() == View.VISIBLE && tv_upload_back.getVisibility() == View.VISIBLE) {
                    btn_submit.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 拍照
     */
    public void toCamera(int whichSide) {
        //设置相机，反面请求码为2，正面为1
        if (whichSide == 0) {
            // Request code 2 is used for the back and 1 for the front. These must match the
            // requestCode branches in onActivityResult.
            h.a0.a.a.c
                    .a(this)
                    .a(2);
        } else {
            h.a0.a.a.c
                    .a(this)
                    .a(1);
        }

    }
}
