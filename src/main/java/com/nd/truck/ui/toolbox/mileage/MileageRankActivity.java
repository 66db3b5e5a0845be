/*
 * Screen with four mileage ranking tabs, each a MileageRankFragment created with page type 1 to 4.
 * The tabs sit in a ViewPager linked to a MagicIndicator tab strip. Selecting a page records a
 * tracking event for daily, weekly, monthly or annual mileage. Launch extras pick the starting tab
 * through type (1 to 4, default 1) and hand count and choose to that tab's fragment as its
 * selection.
 */
package com.nd.truck.ui.toolbox.mileage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.truck.R;
import com.nd.truck.ndbase.NDBaseActivity;

import app.report.tab.ReportTabAdapter;
import app.statistics.UmengTracker;

import java.util.LinkedList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 工具箱— 里程排行
 */

public final class MileageRankActivity extends NDBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.layout_ranking_detail;
    }

    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    /**
     * Filled once by initFragments before the pager adapter is attached; index i holds the
     * fragment for page type i + 1.
     */
    public final LinkedList<MileageRankFragment> fragments = new LinkedList<>();

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp);

        // A limit of 4 with only four pages keeps every page's fragment alive.
        viewPager.setOffscreenPageLimit(4);
        // This must run before setAdapter, because the adapter's getItem reads from the list.
        initFragments();
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                // Fixed at 4 to match the four fragments and the four tabs given to
                // ReportTabAdapter.
                return 4;
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance rather than creating a new one.
                return fragments.get(position);
            }
        });

        magicIndicator = findViewById(R.id.indicator);

        magicIndicator.setBackgroundResource(R.drawable.toolbox_shape_solid_ffffff_t0);
        initStatusBar();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new ReportTabAdapter(viewPager, 4));
        magicIndicator.setNavigator(commonNavigator);
        p.a.a.a.c.a(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 3 map in order to the daily, weekly, monthly and annual events;
                // any other position records nothing.
                switch (position) {
                    case 0: {
                        UmengTracker.getInstance().clickDailyMileage();
                        break;
                    }
                    case 1: {
                        UmengTracker.getInstance().clickWeeklyMileage();
                        break;
                    }
                    case 2: {
                        UmengTracker.getInstance().clickMonthlyMileage();
                        break;
                    }
                    case 3: {
                        UmengTracker.getInstance().clickAnnualMileage();
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // type counts from 1, so it is shifted to a zero-based page; a missing key gives
                // page 0.
                int type = bundle.getInt("type", 1) - 1;
                // Passing false switches pages without the slide animation.
                viewPager.setCurrentItem(type, false);
                MileageRankFragment currentFragment = fragments.get(type);
                int count = bundle.getInt("count", 0);
                int choose = bundle.getInt("choose", 0);
                // count and choose default to 0, unlike the -1 that CommonTimeFragment uses to
                // mean no selection.
                currentFragment.setSelection(count, choose);
            }
        }
    }

    public final void initFragments() {
        // Creates page types 1 to 4 in order, so each list index matches its pager position.
        int index = 1;
        do {
            fragments.add(MileageRankFragment.Companion.newInstance(index));
            index++;
        } while (index <= 4);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {

    }

    @Override
    public void initListener() {

    }

    public final void back(@NonNull View view) {
        // Has the public (View) signature that an XML onClick attribute requires.
        onBackPressed();
    }
}
