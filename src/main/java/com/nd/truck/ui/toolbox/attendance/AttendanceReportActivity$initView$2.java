/*
 * Logs one analytics event when the attendance report pager settles on a page: daily for page 0,
 * weekly for page 1, monthly for page 2, and nothing for any other index. Scroll callbacks are
 * ignored.
 */
package com.nd.truck.ui.toolbox.attendance;

import androidx.viewpager.widget.ViewPager;

import app.statistics.UmengTracker;

public final class AttendanceReportActivity$initView$2 implements ViewPager.OnPageChangeListener {
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    UmengTracker.getInstance().clickMonthlyReport();
                }
            } else {
                UmengTracker.getInstance().clickWeeklyReport();
            }
        } else {
            UmengTracker.getInstance().clickDailyReport();
        }
    }
}
