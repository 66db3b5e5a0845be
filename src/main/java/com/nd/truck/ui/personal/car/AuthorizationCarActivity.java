/*
 * Shows one car in three swipeable tabs, with car details, device info and authorization info,
 * each a fragment that receives the "CarId" extra as "carId". initView builds the fragments in tab
 * order, and setupTabs connects the TabLayout and ViewPager, styles each tab's custom view and
 * registers a selection listener. The first time a tab is selected through that listener, it asks
 * its fragment to load. Any missing tab or custom view closes the screen.
 */
package com.nd.truck.ui.personal.car;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.personal.car.fragment.AuthInfoFragment;
import com.nd.truck.ui.personal.car.fragment.CarDetailFragment;
import com.nd.truck.ui.personal.car.fragment.DeviceInfoFragment;

import app.car.presenter.CallbackHolder;
import app.car.presenter.CarSharePresenter;
import app.car.view.CarBaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AuthorizationCarActivity extends BaseActivity<CarSharePresenter> implements CarBaseView {

    public CarDetailFragment carDetailFragment;
    public DeviceInfoFragment deviceInfoFragment;
    public AuthInfoFragment authInfoFragment;


    /**
     * Order must match tabTitles and the tab positions used in onTabSelected: 0 details, 1 device,
     * 2 authorization.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Position of the selected tab, kept up to date by the selection listener; 0 at start.
     */
    public int selectedTab = 0;
    public View tabCustomView;
    /**
     * Temporary holder rebuilt from whichever tab is being styled; it holds no lasting state.
     */
    public TabViewHolder selectedTabHolder;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Its length drives the styling loop in setupTabs, so it must match the fragment count.
     */
    public String[] tabTitles = {"车辆信息", "设备信息", "授权信息"};


    @Override
    public CarSharePresenter createPresenter() {
        return new CarSharePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorization_info;
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        super.initView();
        selectedTabHolder = null;

        String carId = getIntent().getStringExtra("CarId");

        tabCustomView = LayoutInflater.from(this).inflate(R.layout.layout_tab_no_image, null);
        // All three fragments are given this same carIdBundle.
        Bundle carIdBundle = new Bundle();
        carIdBundle.putString("carId", carId);
        carDetailFragment = new CarDetailFragment();
        carDetailFragment.setArguments(carIdBundle);

        deviceInfoFragment = new DeviceInfoFragment();
        Bundle deviceInfoBundle = new Bundle();
        deviceInfoBundle.putString("carId", carId);
        deviceInfoFragment.setArguments(carIdBundle);

        authInfoFragment = new AuthInfoFragment();
        deviceInfoBundle.putString("carId", carId);
        authInfoFragment.setArguments(carIdBundle);


        fragments = new ArrayList<>();
        fragments.add(carDetailFragment);
        fragments.add(deviceInfoFragment);
        fragments.add(authInfoFragment);

        // Must follow the fragment list, because the adapter reads fragments for its count and
        // items.
        setupTabs();
    }


    public final void setupTabs() {
        // Tabs are created when the adapter is set below, so the loop after setAdapter finds all
        // three.
        tabLayout.setupWithViewPager(viewPager, false);
        // A limit of 2 keeps all three pages alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        for (int i = 0; i < tabTitles.length; i++) {
            Log.i("CircleFragment ", "tabs i :" + i);
            TabLayout.Tab tabs = tabLayout.getTabAt(i);
            Log.i("CircleFragment ", "tabs i :" + tabs);
            // A missing tab means the tabs did not build, so the screen closes instead of showing
            // broken tabs.
            if (null == tabs) {
                finish();
                return;
            }
            tabs.setCustomView(R.layout.layout_tab_no_image);
            if (null == tabs.getCustomView()) {
                finish();
                return;
            }
            selectedTabHolder = new AuthorizationCarActivity.TabViewHolder(tabs.getCustomView());
            selectedTabHolder.title.setText(String.valueOf(tabTitles[i]));
            selectedTabHolder.title.setTextSize(14);

            // Tab 0 starts selected, so it gets the bold title and visible indicator now; the
            // listener is not yet registered.
            if (i == 0) {
                selectedTabHolder.title.setSelected(true);
                selectedTabHolder.title.setTextSize(14);
                selectedTabHolder.title.getPaint().setFakeBoldText(true);
                selectedTabHolder.indicator.setVisibility(View.VISIBLE);
            }
        }
        if (tabLayout != null) {
            // The listener is added only after this, so this selection triggers none of the
            // first-time loads below.
            Objects.requireNonNull(tabLayout.getTabAt(selectedTab)).select();
        }

        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (null == tab || null == tab.getCustomView()) {
                    finish();
                    return;
                }
                selectedTabHolder = new AuthorizationCarActivity.TabViewHolder(tab.getCustomView());
                selectedTabHolder.title.setSelected(true);
                selectedTabHolder.title.setTextSize(14);
                selectedTabHolder.title.getPaint().setFakeBoldText(true);
                // Keeps the pager in step when a tab is tapped instead of swiped.
                viewPager.setCurrentItem(tab.getPosition());
                selectedTabHolder.indicator.setVisibility(View.VISIBLE);

                selectedTab = tab.getPosition();

                // 每个标签页首次选中时加载一次
                if (tab.getTag() == null) {
                    tab.setTag("sureIn");

                    if (selectedTab == 0) {
                        carDetailFragment.loadCarDetail();
                    } else if (1 == selectedTab) {
                        deviceInfoFragment.unbindCar();
                    } else {
                        authInfoFragment.reload();
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null == tab || null == tab.getCustomView()) {
                    finish();
                    return;
                }
                // Undoes the selected styling: normal weight, indicator hidden.
                selectedTabHolder = new AuthorizationCarActivity.TabViewHolder(tab.getCustomView());
                selectedTabHolder.title.setSelected(false);
                selectedTabHolder.title.setTextSize(14);
                selectedTabHolder.title.getPaint().setFakeBoldText(false);
                selectedTabHolder.indicator.setVisibility(View.GONE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        }

    }


    /**
     * Finds the title and indicator inside a tab's custom view; both are assumed present in
     * layout_tab_no_image.
     */
    public static class TabViewHolder {
        public TextView title;
        public View indicator;

        public TabViewHolder(View view) {
            title = view.findViewById(R.id.tv_tab_title);
            indicator = view.findViewById(R.id.v_tab_indicator);
        }
    }


    @Override
    public void onBackPressed() {
        hideLoadings();
        super.onBackPressed();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // Clears the shared callback before closing and returns result code 201; the system
            // back key skips this.
            CallbackHolder.getInstance().setCallback(null);
            setResult(201);
            AuthorizationCarActivity.this.finish();
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        @SuppressLint("WrongConstant")
        public TabPagerAdapter(@NonNull FragmentManager fm) {
            // Only the visible page's fragment is resumed; the others stay created but not
            // resumed.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is reported as changed, so notifyDataSetChanged rebuilds all pages.
            return POSITION_NONE;
        }
    }

}
