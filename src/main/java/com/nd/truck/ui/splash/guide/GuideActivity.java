/*
 * Shows three onboarding pages in a SplashLayout and then sends the user to the login screen.
 * initData gives the layout a GuidePagerAdapter and registers this activity as its scroll-end
 * listener, which shows the start button only on the last page. Both the skip and start buttons
 * call jumpOver. jumpOver ignores rapid repeats, opens LoginActivity and finishes this activity,
 * so back does not return here.
 */
package com.nd.truck.ui.splash.guide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.widget.SplashLayout;

import app.base.BasePresenter2;
import app.base.BaseView;
import app.util.ClickUtils;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity<BasePresenter2> implements BaseView, SplashLayout.OnScrollEndListener {

    @Nullable
    @BindView(R.id.splashs)
    public SplashLayout splashs;

    @Nullable
    @BindView(R.id.start_tv)
    public TextView startView;

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void onScrollEnd(boolean isLastItem) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so nothing shifts
        // between pages.
        startView.setVisibility(isLastItem ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_guide;
    }

    @Override
    public void initData() {
        super.initData();
        // The count 3 matches the three layouts held in GuidePagerAdapter's resIds.
        splashs.setPagerAdapter(new GuidePagerAdapter(getSupportFragmentManager()), 3);
        splashs.setOnScrollEndListener(this);
    }

    @OnClick({R.id.skip_tv, R.id.start_tv})
    public void jumpOver(View v) {
        if (ClickUtils.isRapidClick()) {
            return;
        }
        appContext.openPage(this, LoginActivity.class);
        finish();
    }
}
