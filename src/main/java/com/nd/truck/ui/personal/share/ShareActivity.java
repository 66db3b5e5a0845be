package com.nd.truck.ui.personal.share;

import android.graphics.Color;
import android.view.View;

import butterknife.OnClick;

import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.truck.base.BaseActivity;

import app.blank.BlankPresenter;
import app.blank.BlankView;

public class ShareActivity extends BaseActivity<BlankPresenter> implements BlankView {

    @Override
    public int getLayoutId() {
        return 2131493005;
    }

    @Override
    public void initView() {
        super.initView();
        // Color.parseColor accepts only #RRGGBB or #AARRGGBB strings and throws
        // IllegalArgumentException otherwise.
        StatusBarUtil.setColorForSwipeBack(this, Color.parseColor("#FF6542"));
    }

    @Override
    public BlankPresenter createPresenter() {
        return new BlankPresenter(this);
    }

    /**
     * Only one id is wired here. The binding class attaches a listener for the same id, so any id
     * added must appear in both places.
     */
    @OnClick({2131296878})
    public void OnClick(View view) {
        switch (view.getId()) {
            case 2131296878:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
