/*
 * Shows a user's name and avatar with a switch for a boolean "disturb" setting, sends each toggle
 * to DisturbPresenter and returns the final value to the caller as the activity result. initView
 * reads userId, username, userImage and disturb from the launching intent, fills the views and
 * only then attaches the switch listener. Each toggle stores the new value, disables the switch
 * and calls the presenter for userId. onDisturbSet turns the switch back on.
 */
package com.nd.truck.ui.personal.disturb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.personal.presenter.disturb.DisturbPresenter;
import app.personal.presenter.disturb.DisturbView;

public class DisturbActivity extends BaseActivity<DisturbPresenter> implements DisturbView {

    @BindView(R.id.aSwitch)
    public Switch aSwitch;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.iv_user)
    public ImageView iv_user;
    public long userId;
    public String username;
    public String userImage;
    public boolean disturb;

    @Override
    public DisturbPresenter createPresenter() {
        return new DisturbPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_disturb_setting;
    }

    @OnClick({R.id.back, R.id.close})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.close:
                // Back and close return the same result. -1 is Activity.RESULT_OK, so the caller
                // gets the current "disturb" extra either way.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("disturb", disturb);
                intent.putExtras(bundle);
                this.setResult(-1, intent);
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();

        // The launching intent must carry extras, or getExtras() yields null and this throws. A
        // missing "disturb" key reads as false.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getLong("userId");
        username = getIntent().getExtras().getString("username");
        userImage = getIntent().getExtras().getString("userImage");
        disturb = getIntent().getExtras().getBoolean("disturb", false);

        tv_name.setText(username);
        Glide.with(this)
                .load(UrlUtils.getLoadUrl(userImage))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.profilephoto)
                .placeholder(R.mipmap.profilephoto)
                .fallback(R.mipmap.profilephoto)
                .into(iv_user);

        // The stored state is applied before the listener is attached, so restoring it does not
        // trigger a presenter call.
        aSwitch.setChecked(disturb);
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Disabled until the presenter reports the change back
                aSwitch.setEnabled(false);
                // disturb holds the requested value before the presenter answers. Only userId is
                // passed on, and onDisturbSet reapplies this value.
                disturb = isChecked;
                presenter.setDisturb(userId);
            }
        });
    }

    @Override
    public void onDisturbSet() {
        // disturb already equals the switch state, so setChecked changes nothing and
        // CompoundButton fires no second listener call. The switch stays disabled until this
        // callback arrives.
        aSwitch.setEnabled(true);
        aSwitch.setChecked(disturb);
    }
}
