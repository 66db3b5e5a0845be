/*
 * Shows the identity details passed in the "details" extra, lets the user attach an image for the
 * back of the ID card, and submits it through the presenter. initView reads the extra and fills
 * the name, number and validity views. onActivityResult stores the chosen path in idBackPath,
 * shows tv_upload_back and enables the submit button. The submit click hands idBackPath to
 * presenter.submitComplaint, and when the presenter calls onComplaintSubmitted, the display object
 * read at start is forwarded to ResultActivity and this screen closes.
 */
package com.nd.truck.ui.personal.authentication.appeal;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.AuthenticationDisplayResponse;
import com.nd.truck.data.network.bean.AuthenticationDisplayResponse.AuthenticationDisplay;
import com.nd.truck.ui.personal.authentication.result.ResultActivity;

import h.a0.a.a.c;
import app.authentication.complaint.ComplaintPresenter;
import app.authentication.complaint.ComplaintView;

public class AppealActivity extends BaseActivity<ComplaintPresenter> implements ComplaintView {
    @BindView(R.id.iv_id_back)
    public ImageView ivIdBack;
    @BindView(R.id.btn_submit)
    public Button btn_submit;
    @BindView(R.id.ll_id_content)
    public LinearLayout ll_id_content;
    @BindView(R.id.tv_upload_back)
    public TextView tv_upload_back;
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

    /**
     * Stays null until a result with request code 1 and a non-empty path arrives; the submit click
     * passes it on as it stands.
     */
    public String idBackPath;
    /**
     * Read once in initView and passed on unchanged to ResultActivity in onComplaintSubmitted.
     */
    public AuthenticationDisplay authenticationDisplay;

    @OnClick({R.id.ivClose, R.id.iv_id_back, R.id.btn_submit})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.iv_id_back:
                openImagePicker();
                break;
            case R.id.btn_submit:
                // The presenter gets only the path; its answer comes back through
                // onComplaintSubmitted.
                presenter.submitComplaint(idBackPath);
                break;
        }
    }

    // Request code 1 is used for the back side of the ID card
    public void openImagePicker() {
        // The 1 here is the requestCode that onActivityResult tests before storing the image.
        c.a(this).a(1);
    }

    @Override
    public void onComplaintSubmitted(AuthenticationDisplayResponse result) {
        // The response argument is not read; the details shown next are the ones this screen
        // received at start.
        Bundle bundle = new Bundle();
        bundle.putSerializable("details", authenticationDisplay);
        appContext.openActivity(this, ResultActivity.class, bundle);
        // Finishing here takes the appeal form off the back stack, so back from ResultActivity
        // skips it.
        finish();
    }

    @Override
    public ComplaintPresenter createPresenter() {
        return new ComplaintPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appeal;
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent().getExtras() != null) {
            // Expects the Serializable object under the same "details" key that ResultActivity
            // uses when it opens this screen.
            authenticationDisplay = (AuthenticationDisplay) getIntent().getExtras().getSerializable("details");
        }
        tv_id_name.setText(authenticationDisplay.getName());
        tv_id_card.setText(authenticationDisplay.getNumber());
        tv_id_date.setText(authenticationDisplay.getStartDate() + " - " + authenticationDisplay.getEndDate());

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is the result code delivered by the image picker
        if (resultCode == 17) {
            // TextUtils.isEmpty is true for both null and "", so either kind of missing path
            // ignores the result.
            String picturePath = c.a(data);
            if (!TextUtils.isEmpty(picturePath)) {
                if (requestCode == 1) {
                    ivIdBack.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                    idBackPath = picturePath;
                    tv_upload_back.setVisibility(View.VISIBLE);
                }
                // Only the requestCode 1 branch makes tv_upload_back visible, so a result under
                // another code enables submit only if a back image was stored earlier.
                if (tv_upload_back.getVisibility()==View.VISIBLE) {
                    btn_submit.setEnabled(true);
                }
            }
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
