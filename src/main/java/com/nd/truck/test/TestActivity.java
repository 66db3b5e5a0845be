/*
 * Hosts a title bar and a frame container. On start it fills the title and passes TestFragment and
 * TestListFragment to the base class for the container. Tapping the back icon closes the screen.
 */
package com.nd.truck.test;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.base.BaseActivity;
import com.nd.truck.R;

import ui.contract.Destroyable;

public class TestActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(R.id.fl)
    public FrameLayout fl;

    @Override
    public int getLayoutId(@Nullable Bundle bundle) {
        return R.layout.activity_test;
    }
    @Override
    public Destroyable createPresenter() {
        return null;
    }
    @Override
    public void initView(@Nullable Bundle bundle) {
        tvTitle.setText("测试");
        // Both fragments are handed over together with container fl and the value 0.
        startFragmentsForResult(R.id.fl, 0, new TestFragment(), new TestListFragment());
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        finish();
    }
}
