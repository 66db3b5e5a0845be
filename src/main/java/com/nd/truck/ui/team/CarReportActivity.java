/*
 * Shows weekly, monthly and annual reports for one vehicle as three swipeable pages under a
 * segmented tab bar. initData reads the car id and plate from the launching intent and builds one
 * CarReportFragment per period. It hands that list to a ViewPager2 adapter and keeps the tabs and
 * the pager on the same index, logging an analytics event for each selected page. initListener
 * closes the screen from the back icon.
 */
package com.nd.truck.ui.team;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.nd.truck.R;
import com.nd.truck.ndbase.NDBaseActivity;

import app.statistics.UmengTracker;


import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CarReportActivity extends NDBaseActivity {

    /**
     * Page fragments in tab order, filled in initData and read by the pager adapter, so the list
     * size is the page count.
     */
    public final List<CarReportFragment> fragments = new ArrayList<>();

    public String carId;
    public String carPlate;

    @Override
    public void initData(Bundle b) {
        ((SegmentTabLayout) findViewById(R.id.tl)).setTabData(new String[]{"周", "月", "年"});

        carId = getIntent().getStringExtra("carId");
        carPlate = getIntent().getStringExtra("carPlate");
        // Without a car id no fragment is added, so the pager has zero pages while the tab bar
        // still shows its three tabs.
        if (carId != null) {
            List<CarReportFragment> list = fragments;
            CarReportFragment.Factory factory = CarReportFragment.Factory;
            // A missing plate is passed as an empty string; the last argument is 1, 2 and 3 for
            // pages 0, 1 and 2.
            String nonNullPlate = (carPlate == null) ? "" : carPlate;
            list.add(factory.newInstance(carId, nonNullPlate, 1));
            List<CarReportFragment> list2 = fragments;
            CarReportFragment.Factory factory2 = CarReportFragment.Factory;
            String nonNullPlate2 = (carPlate == null) ? "" : carPlate;
            list2.add(factory2.newInstance(carId, nonNullPlate2, 2));
            List<CarReportFragment> list3 = fragments;
            CarReportFragment.Factory factory3 = CarReportFragment.Factory;
            String nonNullPlate3 = (carPlate == null) ? "" : carPlate;
            list3.add(factory3.newInstance(carId, nonNullPlate3, 3));
        }
        ((ViewPager2) findViewById(R.id.vp)).setAdapter(new FragmentStateAdapter(CarReportActivity.this) {

            @Override
            public Fragment createFragment(int i) {
                return fragments.get(i);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        ((ViewPager2) findViewById(R.id.vp)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Swiping changes the page, and this moves the tab bar to the same index;
                // onTabSelect covers the opposite direction.
                super.onPageSelected(position);

                ((SegmentTabLayout) findViewById(R.id.tl)).setCurrentTab(position);
                // Page 0 logs the weekly event, 1 the monthly one and 2 the annual one; any other
                // index logs nothing.
                switch (position) {
                    case 0:
                        UmengTracker.getInstance().clickWeeklyStatistics();
                        break;
                    case 1:
                        UmengTracker.getInstance().clickMonthlyStatistics();
                        break;
                    case 2:
                        UmengTracker.getInstance().clickAnnualStatistics();
                        break;
                }
            }
        });

        ((SegmentTabLayout) findViewById(R.id.tl)).setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                ((ViewPager2) findViewById(R.id.vp)).setCurrentItem(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_report;
    }

    @Override
    public void initListener() {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(v -> {
            onBackClick(CarReportActivity.this, v);
        });
    }

    @Override
    public void initView() {

    }

    /**
     * Runs from the back icon's click lambda; throws if the activity argument is null, otherwise
     * finishes that activity.
     */
    public static final void onBackClick(CarReportActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }
}
