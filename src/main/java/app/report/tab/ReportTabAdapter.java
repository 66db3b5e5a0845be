/*
 * Supplies a MagicIndicator CommonNavigator with count tabs for a ViewPager. Titles come from
 * reportTitles when useFullTitle is set and from the short reportUnits otherwise, over a rounded
 * white line indicator. Tapping a tab switches the pager. Sizes are converted from dp once, in the
 * constructor, using the ViewPager's context.
 */
package app.report.tab;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.core.common.ui.ServiceInitializer;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public final class ReportTabAdapter extends CommonNavigatorAdapter {

    public int lineRadius;
    public int lineHeight;
    public int yOffset;
    public int titleWidth;
    /**
     * Both arrays have four entries and getTitleView indexes them by tab index, so count must be
     * at most 4.
     */
    public String[] reportTitles = new String[]{"日报", "周报", "月报", "年报"};
    public String[] reportUnits = new String[]{"日", "周", "月", "年"};
    public ViewPager viewPager;
    public int count;
    public boolean useFullTitle;

    public ReportTabAdapter(ViewPager mViewPager, int count) {
        viewPager = mViewPager;
        this.count = count;
        // Converted once here: 3 dp radius, 65 dp title width, 30 dp line height and 2 dp offset;
        // mViewPager must be non-null at this point.
        lineRadius = ServiceInitializer.dp2px(viewPager.getContext(), 3f);
        titleWidth = ServiceInitializer.dp2px(viewPager.getContext(), 65f);
        lineHeight = ServiceInitializer.dp2px(viewPager.getContext(), 30f);
        yOffset = ServiceInitializer.dp2px(viewPager.getContext(), 2f);

    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setRoundRadius(lineRadius);
        // The line is shortened by yOffset at top and bottom, so 30 dp − 2 × 2 dp leaves 26 dp,
        // offset by 2 dp.
        indicator.setLineHeight(lineHeight - yOffset * 2);
        indicator.setYOffset(yOffset);
        indicator.setColors(Color.WHITE);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {

        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(useFullTitle ? reportTitles[index] : reportUnits[index]);
        titleView.setTextSize(14);
        titleView.setGravity(Gravity.CENTER);
        titleView.setWidth(titleWidth);
        // Normal and selected colours are the same, so the colour transition shows no change and
        // the selection is visible only through the indicator.
        titleView.setNormalColor(Color.parseColor("#29282C"));
        titleView.setSelectedColor(Color.parseColor("#29282C"));
        // The lambda captures index, so each tab switches to its own page.
        titleView.setOnClickListener((v) -> onTabClick(this, index, v));
        return titleView;
    }

    public static void onTabClick(ReportTabAdapter t, int index, View view) {

        // Tapping does nothing while viewPager is null.
        if (t.viewPager != null) {
            t.viewPager.setCurrentItem(index);
        }
    }

    /**
     * getTitleView reads this flag when it builds a tab, so a change affects only titles created
     * afterwards.
     */
    public final void setUseFullTitle(boolean value) {
        useFullTitle = value;
    }
}
