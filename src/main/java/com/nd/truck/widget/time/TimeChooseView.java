/*
 * Period picker: a ViewPager shows one page per day, week, month or year, arrows step between
 * pages, and the chosen period goes to a listener. loadDates rebuilds dateList for a type, oldest
 * first, then selects the last entry; the adapter reads dateList live. Each page change cancels
 * any pending report and posts run 300 ms later, so only the page where paging settles reaches
 * getData. All getters read the entry at the pager's current item.
 */
package com.nd.truck.widget.time;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.commonlibrary.utils.TimeUtils;
import com.nd.truck.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TimeChooseView extends FrameLayout implements Runnable {

    public ViewPager viewPager;

    public ImageView leftButton;

    public ImageView rightButton;

    /**
     * Period kind: 1 day, 2 week, 3 month, 4 year; set by loadDates and read by the timestamp
     * getters to choose a parse format.
     */
    public int type = 1;

    public OnTimeChangeListener listener;

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    public final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy.MM", Locale.getDefault());
    /**
     * Bound to the main looper, so the delayed run and the listener call happen on the UI thread.
     */
    public final TimeChooseHandler handler = new TimeChooseHandler(Looper.getMainLooper());
    /**
     * Index i is page i; after loadDates the last index is the newest period.
     */
    public List<DateIndex> dateList = new ArrayList<>();

    static {
        new Companion();
    }

    public TimeChooseView(Context context) {
        this(context, null);
    }

    public TimeChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    /**
     * Steps back unless on the first page, then refreshes both arrows from the item the pager
     * actually shows.
     */
    public static final void onLeftClick(TimeChooseView chooseView, View view) {
        int currentItem = chooseView.getVpDate().getCurrentItem();
        if (currentItem > 0) {
            chooseView.getVpDate().setCurrentItem(currentItem - 1);
        }
        chooseView.updateButtons(chooseView.getVpDate().getCurrentItem());
    }

    /**
     * Steps forward unless on the last entry; e.g. with 101 entries at item 100 nothing moves and
     * the right arrow stays disabled.
     */
    public static final void onRightClick(TimeChooseView chooseView, View view) {
        int currentItem = chooseView.getVpDate().getCurrentItem();
        if (currentItem < chooseView.getDateList().size() - 1) {
            chooseView.getVpDate().setCurrentItem(currentItem + 1);
        }
        chooseView.updateButtons(chooseView.getVpDate().getCurrentItem());
    }

    public final void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_time_choose, this, true);
        ImageView imageView = (ImageView) this.findViewById(R.id.btn_left);
        this.setLeftButton(imageView);
        this.setRightButton((ImageView) (this.findViewById(R.id.btn_right)));
        this.getLeftButton().setOnClickListener((v) -> onLeftClick(this, v));
        this.getRightButton().setOnClickListener((v) -> onRightClick(this, v));
        this.setVpDate((ViewPager) (this.findViewById(R.id.vp_date)));
        this.getVpDate().setEnabled(false);
        this.getVpDate().setAdapter((PagerAdapter) (new PagerAdapter() {
            public int getCount() {
                return TimeChooseView.this.getDateList().size();
            }

            public boolean isViewFromObject(View view, Object object) {
                return view.equals(object);
            }

            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without a parent and added by hand; destroyItem removes this same view,
                // which isViewFromObject matches as its own key.
                View view = LayoutInflater.from(TimeChooseView.this.getContext()).inflate(R.layout.item_time_choose, (ViewGroup) null);
                TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
                if (tvDate != null) {
                    tvDate.setText(((DateIndex) TimeChooseView.this.getDateList().get(position)).getShowText());
                }

                container.addView(view);
                return view;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        }));
        this.getVpDate().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // Removing all pending callbacks first means several quick page changes yield a
                // single report, 300 ms after the last one.
                TimeChooseView.this.handler.removeCallbacksAndMessages((Object) null);
                TimeChooseView.this.handler.postDelayed(TimeChooseView.this, 300L);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Clears dateList and fills it with the entries for the given type. Afterwards the newest
     * entry is selected and reported at once.
     */
    public final void loadDates(int type) {
        long startTime;
        this.type = type;
        this.dateList.clear();
        int current;
        int index;
        long endTime;
        // 101 daily entries, from 100 days ago to today as current runs 100 down to 0; label,
        // start and end are the same yyyy.MM.dd string.
        if (type == 1) {
            startTime = (new Date()).getTime();
            current = 100;
            do {
                index = current - 1;
                // The long cast avoids int overflow: 100 days is 8,640,000,000 ms, above the int
                // maximum of about 2.1 billion.
                String dayLong = TimeUtils.millis2String(startTime - (long) current * 24L * 60L * 60L * 1000L, this.dateFormat);
                List<DateIndex> list = this.dateList;
                list.add(new DateIndex(dayLong, dayLong, dayLong));
                current = index;
            } while (index >= 0);
        } else if (type == 2) {
            // Day offset is weekIndex − 2, or 6 when weekIndex is 1 or less; e.g. weekIndex 4
            // gives 2, weekIndex 1 gives 6.
            int weekIndex = TimeUtils.getWeekIndex(new Date());
            int dd;
            if (weekIndex > 1) {
                dd = weekIndex - 2;
            } else {
                dd = 6;
            }

            // The result is multiplied by 1000, so it is taken as seconds and turned into
            // milliseconds.
            startTime = TimeUtils.getPreDayBegin(dd) * 1000;
            // A week ends 7 days minus 1 ms after its start, the last millisecond before the next
            // week.
            endTime = startTime + (long) 7 * 24 * 60 * 60 * 1000 - 1L;
            current = 100;

            do {
                index = current - 1;
                // 101 weeks, 100 back to the current one, each shifted by whole weeks; label is
                // yyyy.MM.dd - yyyy.MM.dd, start and end are yyyy-MM-dd.
                this.dateList.add(new DateIndex(TimeUtils.millis2String(startTime - (long) current * 7L * 24 * 60 * 60 * 1000, this.dateFormat) + " - " + TimeUtils.millis2String(endTime - (long) current * 7L * 24 * 60 * 60 * 1000, this.dateFormat), TimeUtils.millis2String(startTime - (long) current * 7L * 24 * 60 * 60 * 1000, "yyyy-MM-dd"), TimeUtils.millis2String(endTime - (long) current * 7L * 24 * 60 * 60 * 1000, "yyyy-MM-dd")));
                current = index;
            } while (index >= 0);
        } else if (type == 3) {
            current = 100;

            do {
                index = current - 1;
                // 101 monthly entries labelled yyyy.MM; each end is 1 ms before
                // getPreMonthFirstDay(current − 1), the value the next entry uses as its start.
                this.dateList.add(new DateIndex(TimeUtils.millis2String(TimeUtils.getPreMonthFirstDay(current), this.monthFormat), TimeUtils.millis2String(TimeUtils.getPreMonthFirstDay(current), "yyyy-MM-dd"), TimeUtils.millis2String(TimeUtils.getPreMonthFirstDay(current - 1) - 1L, "yyyy-MM-dd")));
                current = index;
            } while (index >= 0);
        } else if (type == 4) {
            // Calendar field 1 is YEAR; index runs 20 down to 0, giving 21 entries from 20 years
            // ago through this year, each spanning 01-01 to 12-31.
            current = Calendar.getInstance().get(1);

            index = 20;
            do {
                int next = index - 1;
                this.dateList.add(new DateIndex(current - index + "年", (current - index) + "-01-01", (current - index) + "-12-31"));
                index = next;
            } while (index >= 0);
        }

        // ViewPager expects notifyDataSetChanged whenever its count changes, so the adapter is
        // told before a new item is selected.
        PagerAdapter adapter = this.getVpDate().getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        this.getVpDate().setCurrentItem(this.dateList.size() - 1);
        this.updateButtons(this.getVpDate().getCurrentItem());
        this.getData();
    }

    /**
     * Jumps without animation only when size is no more than the adapter's count; otherwise
     * nothing changes. Arrows follow index as passed.
     */
    public final void selectItem(int size, int index) {
        if (size <= this.getSize()) {
            this.getVpDate().setCurrentItem(index, false);
            this.updateButtons(index);
        }

    }

    /**
     * Null is ignored. Left is enabled past the first entry, right before the last; with 101
     * entries, index 0 enables only right and index 100 only left.
     */
    public final void updateButtons(Integer index) {
        if (index != null) {
            this.getLeftButton().setEnabled(index > 0);
            this.getRightButton().setEnabled(index < this.dateList.size() - 1);
        }

    }

    /**
     * Run by the handler after the debounce delay; reports whichever page is current when it
     * fires.
     */
    public void run() {
        this.getData();
    }

    /**
     * Needs an entry at the pager's current item, since List.get throws otherwise; with no
     * listener set nothing is reported.
     */
    private final void getData() {
        DateIndex dateItem = this.dateList.get(this.getVpDate().getCurrentItem());
        OnTimeChangeListener listener = this.listener;
        if (listener != null) {
            listener.onTimeChanged(dateItem.getShowText(), dateItem.getStartTime(), dateItem.getEndTime2());
        }

    }

    /**
     * Parsed in the default time zone, so the result is local midnight at the start of the entry's
     * start day, in epoch ms.
     */
    public final long getStarTimeStamp() {
        long timeStamp;
        try {
            String startTimes = this.getStarTime();
            // Type-1 strings use yyyy.MM.dd, the other types yyyy-MM-dd. A string that fails to
            // parse gives 0.
            Date date = (this.type == 1 ? dateFormat : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).parse(startTimes);
            timeStamp = date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            timeStamp = 0L;
        }

        return timeStamp;
    }

    /**
     * Other types parse the end day to its local midnight, so their timestamp marks the start of
     * the last day rather than its end.
     */
    public final long getEndTimeStamp() {
        long timeStamp;
        try {
            String endTimes = this.getEndTime();
            Date date = (this.type == 1 ? dateFormat : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).parse(endTimes);
            timeStamp = date == null ? 0L : date.getTime();
            // Daily entries end at the last millisecond of the day
            if (this.type == 1) {
                // 86,399,999 is 24 × 60 × 60 × 1000 − 1, so midnight plus this gives 23:59:59.999
                // of the same day.
                timeStamp += 86399999L;
            }
        } catch (ParseException e) {
            timeStamp = 0L;
        }

        return timeStamp;
    }

    public final int getType() {
        return this.type;
    }

    public final void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    public final String getStarTime() {
        return this.dateList.get(this.getVpDate().getCurrentItem()).getStartTime();
    }

    public final String getEndTime() {
        return this.dateList.get(this.getVpDate().getCurrentItem()).getEndTime2();
    }

    public final int getSize() {
        PagerAdapter pagerAdapter = this.getVpDate().getAdapter();
        return pagerAdapter == null ? 0 : pagerAdapter.getCount();
    }

    public final int getCurrentItem() {
        return this.getVpDate().getCurrentItem();
    }

    public final List<DateIndex> getDateList() {
        return this.dateList;
    }

    /**
     * Replaces the list the adapter reads; the pager shows it only after the adapter is notified,
     * which this method does not do.
     */
    public final void setDateList(List<DateIndex> dateList) {
        this.dateList = dateList;
    }

    public final ImageView getLeftButton() {
        return this.leftButton;
    }

    public final void setLeftButton(ImageView leftButton) {
        this.leftButton = leftButton;
    }

    public final ImageView getRightButton() {
        return this.rightButton;
    }

    public final void setRightButton(ImageView rightButton) {
        this.rightButton = rightButton;
    }

    public final ViewPager getVpDate() {
        return this.viewPager;
    }

    public final void setVpDate(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public interface OnTimeChangeListener {
        void onTimeChanged(String showText, String startTime, String endTime);
    }

    /**
     * Immutable label and range strings for one page; all three fields must be non-null, as
     * hashCode calls a method on each.
     */
    public static final class DateIndex {
        public final String showText;
        public final String startTime;
        public final String endTime;

        public final String getShowText() {
            return this.showText;
        }

        public final String getStartTime() {
            return this.startTime;
        }

        public final String getEndTime2() {
            return this.endTime;
        }

        public DateIndex(String showText, String startTime, String endTime) {
            this.showText = showText;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String toString() {
            return "DateIndex(showText=" + this.showText + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ")";
        }

        public int hashCode() {
            return (this.showText.hashCode() * 31 + this.startTime.hashCode()) * 31 + this.endTime.hashCode();
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof TimeChooseView.DateIndex)) {
                return false;
            } else {
                TimeChooseView.DateIndex that = (TimeChooseView.DateIndex) other;
                if (!this.showText.equals(that.showText)) {
                    return false;
                } else if (!this.startTime.equals(that.startTime)) {
                    return false;
                } else {
                    return this.endTime.equals(that.endTime);
                }
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
