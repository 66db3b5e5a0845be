/*
 * Sets up an attendance report screen with a ViewPager of three AttendanceFragment pages and a
 * MagicIndicator tab strip above it. initView does the work: it finds the pager, creates the
 * fragments, attaches a pager adapter and styles the indicator. It then builds the indicator's
 * navigator over the pager, links the indicator to the pager and registers the listener that logs
 * each page selection. initData and initListener do nothing, and back leaves through
 * onBackPressed.
 */
package com.nd.truck.ui.toolbox.attendance;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.truck.R;
import com.nd.truck.ndbase.NDBaseActivity;

import app.report.tab.ReportTabAdapter;

import java.util.LinkedList;

import kotlin.jvm.internal.Intrinsics;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class AttendanceReportActivity extends NDBaseActivity {
    /**
     * Both views are assigned in initView; reading them earlier raises the uninitialized-property
     * exception used in the checks there.
     */
    public MagicIndicator indicator;

    public ViewPager viewPager;

    /**
     * Page fragments in page order; loadFragments appends to this list and the pager adapter reads
     * from it by position.
     */
    public final LinkedList<AttendanceFragment> fragments = new LinkedList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance_report;
    }

    @Override
    public void initData(Bundle b) {

    }

    public final void back(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        onBackPressed();
    }

    @Override
    public void initListener() {
    }

    /**
     * Appends fragments created with 1, 2 and 3, so page 0 gets 1 and page 2 gets 3; each further
     * call appends three more.
     */
    public final void loadFragments() {
        int i = 1;
        do {
            this.fragments.add(AttendanceFragment.Companion.newInstance(i));
            i++;
        } while (i <= 3);
    }

    @Override
    public void initView() {
        View findViewById = findViewById(R.id.vp);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.vp)");
        this.viewPager = (ViewPager) findViewById;
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
            throw null;
        } else {
            // With only three pages, a limit of 3 keeps every page alive next to the shown one, so
            // swiping does not recreate them.
            viewPager2.setOffscreenPageLimit(3);
            // Must run before setAdapter so that getItem finds a fragment at each position the
            // adapter reports.
            loadFragments();
            ViewPager viewPager3 = this.viewPager;
            if (viewPager3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            } else {
                // Flag 1 is the FragmentStatePagerAdapter behavior where only the current fragment
                // is resumed and the others stay started.
                viewPager3.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), 1) {

                    @Override
                    public int getCount() {
                        // Fixed at three, matching the three fragments added by loadFragments.
                        return 3;
                    }

                    @Override
                    public Fragment getItem(int position) {
                        Object o = AttendanceReportActivity.this.fragments.get(position);
                        Intrinsics.checkNotNullExpressionValue(o, "fragments[position]");
                        return (Fragment) o;
                    }

                });
                View findViewById2 = findViewById(R.id.indicator);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.indicator)");
                this.indicator = (MagicIndicator) findViewById2;
                MagicIndicator magicIndicator = this.indicator;
                if (magicIndicator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("indicator");
                    throw null;
                } else {
                    magicIndicator.setBackgroundResource(R.drawable.bg_time_indicator);
                    initStatusBar();
                    CommonNavigator commonNavigator = new CommonNavigator(this);
                    ViewPager viewPager4 = this.viewPager;
                    if (viewPager4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                        throw null;
                    } else {
                        // The navigator's tabs come from a ReportTabAdapter tied to this pager,
                        // with three tabs and full titles.
                        ReportTabAdapter reportTabAdapter = new ReportTabAdapter(viewPager4, 3);
                        reportTabAdapter.setUseFullTitle(true);
                        commonNavigator.setAdapter(reportTabAdapter);
                        MagicIndicator magicIndicator2 = this.indicator;
                        if (magicIndicator2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("indicator");
                            throw null;
                        } else {
                            magicIndicator2.setNavigator(commonNavigator);
                            MagicIndicator magicIndicator3 = this.indicator;
                            if (magicIndicator3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("indicator");
                                throw null;
                            } else {
                                ViewPager viewPager5 = this.viewPager;
                                if (viewPager5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                                    throw null;
                                } else {
                                    p.a.a.a.c.a(magicIndicator3, viewPager5);
                                    ViewPager viewPager6 = this.viewPager;
                                    if (viewPager6 != null) {
                                        // Added last, once the indicator is linked to the pager;
                                        // it only logs an analytics event for each selected page.
                                        viewPager6.addOnPageChangeListener(new AttendanceReportActivity$initView$2());
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
