/*
 * A FrameLayout that builds, in code, a full-size ViewPager and a bottom-centred row of page
 * indicators above it. The constructor reads the sizes from XML attributes before initViews, which
 * needs the bottom margin. setPagerAdapter must then be called with the page count to attach the
 * adapter and, if shown, one indicator per page. A page listener restyles the indicators as pages
 * scroll, reports selected pages to analytics, and tells the OnScrollEndListener whether a settled
 * scroll rests on the last page.
 */
package com.nd.truck.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.truck.R;

import app.statistics.UmengTracker;

public class SplashLayout extends FrameLayout {
    public int indicatorSize;
    public int indicatorMargin;
    public int indicatorBottomMargin;

    /**
     * Number of indicators; while it is 0, onPageScrolled does nothing.
     */
    public int pageCount = 0;
    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public boolean showIndicators;
    public OnScrollEndListener scrollEndListener;

    public SplashLayout(Context context) {
        this(context, null);
    }

    public SplashLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        initViews();
    }

    /**
     * Truncates toward zero, e.g. 10 dp at density 2.0 gives 20 px.
     */
    public final int dpToPx(int dps) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dps, getResources().getDisplayMetrics());
    }

    public final void addPageListener() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int p) {
                // States 0 (idle) and 2 (settling) report true when the current page is the
                // adapter's last, so true can arrive twice per swipe. State 1 (dragging) always
                // reports false.
                switch (p) {
                case 0:
                case 2:
                    if (scrollEndListener != null) {
                        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                            scrollEndListener.onScrollEnd(true);
                        }
                    }
                    break;
                case 1:
                    if (scrollEndListener != null) {
                        scrollEndListener.onScrollEnd(false);
                    }
                }
            }

            // p0 is the leftmost visible page, so during a forward swipe the highlight stays on
            // the old page until the next one becomes p0.
            @Override public void onPageScrolled(int p0, float p1, int p2) {
                if (pageCount == 0) return;

                for (int i = 0; i < pageCount; i++) {
                    View v = indicatorLayout.getChildAt(i);
                    if (v != null) {
                        ViewGroup.LayoutParams params = v.getLayoutParams();
                        // The active indicator is twice as wide, e.g. 20×10 px against 10×10 px.
                        params.width = indicatorSize * (i == p0 ? 2 : 1);
                        v.setBackgroundResource(i == p0 ? R.drawable.indicator_bg_actived
                            : R.drawable.indicator_bg_normal);
                        v.setLayoutParams(params);
                    }
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Reports the selected page index as a string.
                UmengTracker.getInstance().trackBanner("开屏页",i+"");
            }
        });
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Defaults when an attribute is absent: 100 dp bottom margin, 10 dp indicators, 20 dp
        // spacing, indicators shown.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SplashLayout);
        indicatorBottomMargin = (int) ta.getDimension(R.styleable.SplashLayout_bottom_margin,
            dpToPx(100));
        indicatorSize = (int) ta.getDimension(R.styleable.SplashLayout_indicator_size,
            dpToPx(10));
        indicatorMargin = (int) ta.getDimension(R.styleable.SplashLayout_indicator_margin,
            dpToPx(20));
        showIndicators = ta.getBoolean(R.styleable.SplashLayout_show_indicator, true);
        ta.recycle();
    }

    public <T extends FragmentPagerAdapter> void setPagerAdapter(T adapter, int count) {
        // Drives the indicator count; the last-page check in onPageScrollStateChanged uses the
        // adapter's own count instead.
        pageCount = count;
        viewPager.setAdapter(adapter);
        if (showIndicators) addIndicators();
    }

    /**
     * Page 0 starts active at double width, matching the pager's first page. Each indicator's id
     * is its index.
     */
    public final void addIndicators() {
        for (int i = 0; i < pageCount; i++) {
            View v = new View(getContext());
            v.setBackgroundResource(
                i == 0 ? R.drawable.indicator_bg_actived : R.drawable.indicator_bg_normal);
            LinearLayout.LayoutParams layoutParams = i == 0
                ? new LinearLayout.LayoutParams(indicatorSize * 2, indicatorSize)
                : new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            layoutParams.rightMargin = indicatorMargin;
            v.setId(i);
            // Keeps the indicators out of view state save and restore.
            v.setSaveEnabled(false);
            v.setLayoutParams(layoutParams);
            indicatorLayout.addView(v);
        }
    }

    @SuppressLint("ResourceType") public final void initViews() {
        viewPager = new ViewPager(getContext());
        // ViewPager needs an id for a FragmentPagerAdapter to tag its fragments; the literal id is
        // why ResourceType is suppressed.
        viewPager.setId(1);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(params);

        indicatorLayout = new LinearLayout(getContext());
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setBackgroundColor(
            ContextCompat.getColor(getContext(), android.R.color.transparent));
        indicatorParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
        indicatorParams.bottomMargin = indicatorBottomMargin;
        indicatorLayout.setLayoutParams(indicatorParams);

        // The pager is added first, so the indicator row draws over it.
        addView(viewPager);
        addView(indicatorLayout);
        addPageListener();
    }

    public void setOnScrollEndListener(OnScrollEndListener scrollEndListener) {
        this.scrollEndListener = scrollEndListener;
    }

    public interface OnScrollEndListener {
        void onScrollEnd(boolean end);
    }
}
