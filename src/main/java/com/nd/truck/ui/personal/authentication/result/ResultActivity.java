/*
 * Shows the outcome of an identity check from the "details" extra: name, number, validity dates, a
 * status label and three remote images. Status 4 hides the submit button and the service text and
 * uses one accent color; any other status shows them and uses a second color. Submit opens
 * AppealActivity with the same object under "details", and AppealActivity opens this screen again
 * with that key once its complaint is sent. A missing extra closes the screen before any view is
 * filled.
 */
package com.nd.truck.ui.personal.authentication.result;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nd.commonlibrary.utils.UIUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.AuthenticationDisplayResponse.AuthenticationDisplay;
import com.nd.truck.ui.personal.authentication.appeal.AppealActivity;
import com.noober.background.drawable.DrawableCreator;

import h.a0.a.a.c;
import app.authentication.pending.PendingPresenter;
import app.authentication.pending.PendingView;

public class ResultActivity extends BaseActivity<PendingPresenter> implements PendingView {
    @BindView(R.id.iv_id_back)
    public ImageView ivIdBack;
    @BindView(R.id.iv_id_positive)
    public ImageView ivIdPositive;
    @BindView(R.id.btn_submit)
    public Button btn_submit;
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
    @BindView(R.id.tv_service)
    public TextView tv_service;
    @BindView(R.id.iv_id_complaint)
    public ImageView iv_id_complaint;
    /**
     * Stays null when the screen closes for lack of extras.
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
                // The same object goes back out as a Serializable extra; this screen is not
                // finished, so it stays beneath the appeal form.
                startActivity(new Intent(this, AppealActivity.class).putExtra("details", authenticationDisplay));
                break;
        }
    }

    // Request code 1 is used for the back side of the ID card
    public void openImagePicker() {
        // The 1 here is the requestCode that onActivityResult tests.
        c.a(this).a(1);
    }

    @Override
    public PendingPresenter createPresenter() {
        return new PendingPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_result;
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent().getExtras() != null) {
            authenticationDisplay = (AuthenticationDisplay) getIntent().getExtras().getSerializable("details");
        }else {
            // finish() does not end initView by itself, so the return is what stops the null
            // object from being read below.
            finish();
            return;
        }
        tv_id_name.setText(authenticationDisplay.getName());
        tv_id_card.setText(authenticationDisplay.getNumber());
        tv_id_date.setText(authenticationDisplay.getStartDate() + " - " + authenticationDisplay.getEndDate());
        // One color string serves both the card border and the status text so they always match.
        String strokeColor;
        // Status 4 gives GONE for both views and "#3399FF"; every other value, including unknown
        // codes, gives VISIBLE and "#FF5167".
        if (authenticationDisplay.getStatus() == 4) {
            btn_submit.setVisibility(View.GONE);
            tv_service.setVisibility(View.GONE);
            strokeColor = "#3399FF";
        } else {
            btn_submit.setVisibility(View.VISIBLE);
            tv_service.setVisibility(View.VISIBLE);
            strokeColor = "#FF5167";
        }
        rl_authentications.setVisibility(View.VISIBLE);
        // Builds a white card with 12-unit corners and a 1-unit border in strokeColor, both sizes
        // passed through UIUtils.dp2Px.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(UIUtils.dp2Px(12.0F))
                .setSolidColor(Color.parseColor("#ffffff"))
                .setStrokeColor(Color.parseColor(strokeColor))
                .setStrokeWidth(UIUtils.dp2Px(1.0F))
                .build();
        rl_authentications.setBackground(drawable);
        // The label text comes from the server's description, while its color follows the status
        // code check above.
        tv_authentication.setText(authenticationDisplay.getStatusDescription());
        tv_authentication.setTextColor(Color.parseColor(strokeColor));

        // Glide shows the same drawable while loading, on failure and when the model is null; both
        // card sides share one default and the complaint image another.
        Glide.with(this).load(UrlUtils.getLoadUrl(authenticationDisplay.getBack())).error(R.mipmap.liantu_slice).placeholder(R.mipmap.liantu_slice).fallback(R.mipmap.liantu_slice).into(ivIdBack);
        Glide.with(this).load(UrlUtils.getLoadUrl(authenticationDisplay.getPositive())).error(R.mipmap.liantu_slice).placeholder(R.mipmap.liantu_slice).fallback(R.mipmap.liantu_slice).into(ivIdPositive);
        Glide.with(this).load(UrlUtils.getLoadUrl(authenticationDisplay.getComplaint())).error(R.mipmap.tekin_img).placeholder(R.mipmap.tekin_img).fallback(R.mipmap.tekin_img).into(iv_id_complaint);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is the result code delivered by the image picker
        if (resultCode == 17) {
            String picturePath = c.a(data);
            if (!TextUtils.isEmpty(picturePath)) {
                if (requestCode == 1) {
                    // Only the preview changes; the picked path is neither kept nor sent from this
                    // screen.
                    ivIdBack.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                }
            }
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
