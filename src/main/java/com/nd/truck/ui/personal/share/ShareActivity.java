/*
 * Shows the share screen from R.layout.activity_share with a fixed status bar color, uses a
 * BlankPresenter, and closes itself when the back icon is tapped.
 */
package com.nd.truck.ui.personal.share;

import android.graphics.Color;
import android.view.View;

import butterknife.OnClick;

import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;

import app.blank.BlankPresenter;
import app.blank.BlankView;

public class ShareActivity extends BaseActivity<BlankPresenter> implements BlankView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initView() {
        super.initView();
        // Applied after the base class's initView has run.
        StatusBarUtil.setColorForSwipeBack(this, Color.parseColor("#FF6542"));
    }

    @Override
    public BlankPresenter createPresenter() {
        return new BlankPresenter(this);
    }

    /**
     * Only iv_back is handled; a click on any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
