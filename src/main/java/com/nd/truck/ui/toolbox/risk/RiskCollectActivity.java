/*
 * Shows three RiskCollectFragment pages in a ViewPager with a MagicIndicator tab strip, reports
 * each page selection to UmengTracker, and opens on the page named by the launching intent.
 * initView does all the work in order: it finds the pager, fills the fragments list, attaches the
 * adapter, sets up the indicator, binds it to the pager, adds the page listener, and then reads
 * the extras. The fragments list is shared with the adapter, so it must be filled before the
 * adapter can ask for a page.
 */
package com.nd.truck.ui.toolbox.risk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.truck.R;
import com.nd.truck.ndbase.NDBaseActivity;

import app.report.tab.ReportTabAdapter;

import app.statistics.UmengTracker;

import java.util.LinkedList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class RiskCollectActivity extends NDBaseActivity {
    public MagicIndicator indicator;
    public ViewPager viewPager;
    public final LinkedList<RiskCollectFragment> fragments = new LinkedList<>();



    public final void back(View view) {
        this.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance_report;
    }

    /**
     * Fills fragments with three pages built from the values 1, 2 and 3. For i = 3, next becomes
     * 4, the third fragment is added, and then the loop returns. The result matches the count of 3
     * that the adapter reports.
     */
    public final void initFragments() {
        int i = 1;


        while(true) {
            int next = i + 1;

            RiskCollectFragment item = RiskCollectFragment.Companion.newInstance(i);
            fragments.add(item);

            if (next > 3) {
                return;
            }

            i = next;
        }
    }

    @Override
    public void initView() {
        View view = this.findViewById(R.id.vp);
        this.viewPager = (ViewPager)view;
        ViewPager pager = this.viewPager;

        // A limit of 4 is above the 3 pages, so no page is ever dropped for being too far from the
        // current one.
        pager.setOffscreenPageLimit(4);
        this.initFragments();
        pager = this.viewPager;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches
        // the resumed state.
        pager.setAdapter(new FragmentStatePagerAdapter(fragmentManager, 1) {
            public int getCount() {
                return 3;
            }

            public Fragment getItem(int position) {
                Object item = fragments.get(position);
                return (Fragment)item;
            }
        });
        view = this.findViewById(R.id.indicator);
        this.indicator = (MagicIndicator)view;
        MagicIndicator magicIndicator = this.indicator;

        magicIndicator.setBackgroundResource(R.drawable.bg_time_indicator);
        this.initStatusBar();

        magicIndicator = this.indicator;

        CommonNavigator navigator = new CommonNavigator(this);
        ViewPager tabPager = this.viewPager;
        // The tab count of 3 has to agree with the adapter's getCount, or the tabs and pages fall
        // out of step.
        navigator.setAdapter(new ReportTabAdapter(tabPager, 3));
        magicIndicator.setNavigator(navigator);
        magicIndicator = this.indicator;
        tabPager = this.viewPager;

        ViewPagerHelper.bind(magicIndicator, tabPager);
        tabPager = this.viewPager;

        // The listener is added before setCurrentItem below. Starting on page 1 or 2 therefore
        // fires onPageSelected and sends its tracker event, while starting on page 0 changes
        // nothing and fires no event.
        tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                switch(position) {
                    case 0:
                        UmengTracker.getInstance().clickDailySecurityRisk();
                        break;
                    case 1:
                        UmengTracker.getInstance().clickWeeklySecurityRisk();
                        break;
                    case 2:
                        UmengTracker.getInstance().clickMonthlySecurityRisk();
                        break;
                    default:
                }

            }
        });
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The "type" extra counts from 1 and the pager counts from 0; for example, type 3
                // gives index 2, and a missing type gives index 0. A type outside 1 to 3 makes
                // fragments.get throw.
                int select = bundle.getInt("type", 1) - 1;
                ViewPager currentPager = this.viewPager;

                // Passing false jumps straight to the page with no scroll animation.
                currentPager.setCurrentItem(select, false);
                RiskCollectFragment fragment = this.fragments.get(select);
                // The "count" and "choose" extras reach only the selected fragment, and each
                // defaults to 0.
                fragment.setSelection(bundle.getInt("count", 0),
                        bundle.getInt("choose", 0));
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
    }
}
