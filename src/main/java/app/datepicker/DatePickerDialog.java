/*
 * Lets the user pick a start and an end time on five shared wheels in a bottom DialogPlus sheet,
 * and reports both as epoch milliseconds to an OnDateSetListener. The constructor does everything:
 * setupDialog builds the sheet, bindViews wires the wheels, initData fills and positions them, and
 * the sheet is shown. The Context must therefore already be in appContext when the instance's
 * fields initialize, which create arranges. Scrolling a wheel rebuilds the adapters of the wheels
 * below it, and each getSelected… value is a wheel index plus an offset from rangeHelper.
 */
package app.datepicker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jzxiang.pickerview.wheel.WheelView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.ViewHolder;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;

import h.k.a.b.c;
import h.k.a.d.a;
import h.k.a.g.b;

import java.util.Calendar;

/**
 * Dialog to set a time.
 */
public class DatePickerDialog {

    /**
     * A callback to notify the date has been set
     */
    public interface OnDateSetListener {
        /**
         * Both values are whole minutes, with seconds and milliseconds set to zero, and endTime −
         * startTime lies between 10 000 ms and rangeMillis.
         */
        void onDateSet(long startTime, long endTime);
    }

    /**
     * Field initializers, including context and the four wheel listeners, run before this body, so
     * setupDialog sees them set; called directly, context takes whatever appContext holds at that
     * moment.
     */
    public DatePickerDialog() {
        setupDialog();
    }

    public static DatePickerDialog newInstance() {
        return new DatePickerDialog();
    }

    /**
     * Sets the shared context, builds one dialog with it, then clears it again.
     */
    public static DatePickerDialog create(Context c) {

        // context is copied from appContext while newInstance runs, so the static field only has
        // to hold the Context for this one call and is cleared afterwards.
        appContext = c;
        DatePickerDialog dialog = newInstance();
        appContext = null;
        return dialog;
    }

    /**
     * Each static handler rebuilds the adapter one level below the changed wheel: year rebuilds
     * month, month rebuilds day, day rebuilds hour and hour rebuilds minute.
     */
    public static void onYearChanged(DatePickerDialog t) {
        t.updateMonthAdapter();
    }

    public static void onMonthChanged(DatePickerDialog t) {
        t.updateDayAdapter();
    }

    public static void onDayChanged(DatePickerDialog t) {
        t.updateHourAdapter();
    }

    public static void onHourChanged(DatePickerDialog t) {
        t.updateMinuteAdapter();
    }

    public static Context appContext;
    private final Context context = appContext;
    // 最多只能选择3天跨度
    public long rangeMillis = 3 * 24 * 3600 *  1000L;

    /**
     * startTime is captured from the wheels when the end tab is tapped, and endTime when confirm
     * is tapped. Confirm accepts only 10 000 ms ≤ endTime − startTime ≤ rangeMillis, which is 3 ×
     * 24 × 3600 × 1000 = 259 200 000 ms.
     */
    public long startTime;
    public long endTime;

    /**
     * minDate is 00:00:00 on 1 January three years before the current year, and maxDate is the
     * moment initData runs. Both go into pickerSettings and supply initYearWheel's startYear and
     * endYear.
     */
    public a minDate;
    public a maxDate;

    public c yearAdapter;
    public c monthAdapter;
    public c dayAdapter;
    public c hourAdapter;
    public c minuteAdapter;

    /**
     * Assigned in bindViews; every getSelected… method reads their current items, so they must be
     * bound before initData.
     */
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView hourWheel;
    public WheelView minuteWheel;

    /**
     * 年份滚动监听
     */
    public b yearListener = new b() {
        @Override
        public void a(WheelView wheel, int oldValue, int newValue) {
            onYearChanged(DatePickerDialog.this);
        }
    };

    /**
     * 月份滚动监听
     */
    public b monthListener = new b() {

        @Override
        public void a(WheelView wheel, int oldValue, int newValue) {
            onMonthChanged(DatePickerDialog.this);
        }
    };

    /**
     * 天份滚动监听
     */
    public b dayListener = new b() {

        @Override
        public void a(WheelView wheel, int oldValue, int newValue) {
            onDayChanged(DatePickerDialog.this);
        }
    };

    /**
     * 小时滚动监听
     */
    public b hourListener = new b() {

        @Override
        public void a(WheelView wheel, int oldValue, int newValue) {
            onHourChanged(DatePickerDialog.this);
        }
    };

    /**
     * Called by confirm after the dialog is dismissed, so it must be set through
     * setOnDateSetListener before the user confirms.
     */
    public OnDateSetListener listener;

    /**
     * pickerSettings carries minDate, maxDate and display values to every wheel adapter;
     * rangeHelper is built from it in initData and supplies each wheel's offsets.
     */
    public h.k.a.c.b pickerSettings;
    public h.k.a.d.b.a rangeHelper;


    /**
     * Each getSelected… method except the year one adds to the wheel index the same rangeHelper
     * value that the matching update method uses as its adapter's minimum, so index 0 maps to that
     * minimum. For example, a minimum of 1 and index 2 give 3.
     */
    public final int getSelectedDay() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        return dayWheel.getCurrentItem() + rangeHelper.b(year, month);
    }

    public final int getSelectedYear() {
        return yearWheel.getCurrentItem() + rangeHelper.c();
    }

    public final int getSelectedMonth() {
        int year = getSelectedYear();
        return monthWheel.getCurrentItem() + rangeHelper.b(year);
    }

    public final int getSelectedHour() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        int day = getSelectedDay();
        return hourWheel.getCurrentItem() + rangeHelper.b(year, month, day);
    }

    public final int getSelectedMinute() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        int day = getSelectedDay();
        int hour = getSelectedHour();
        return minuteWheel.getCurrentItem() + rangeHelper.b(year, month, day, hour);
    }

    /**
     * Each wheel gets its own level's listener and all lower ones, listed top-down, so scrolling
     * the year wheel leads to month, day, hour and minute rebuilds. The minute wheel gets
     * hourListener, which rebuilds the minute adapter itself.
     */
    public final void bindViews(View view) {
        yearWheel = (WheelView) view.findViewById(R.id.year_wv);
        monthWheel = (WheelView) view.findViewById(R.id.month_wv);
        dayWheel = (WheelView) view.findViewById(R.id.day_wv);
        hourWheel = (WheelView) view.findViewById(R.id.hour_wv);
        minuteWheel = (WheelView) view.findViewById(R.id.minute_wv);

        yearWheel.a(yearListener);
        yearWheel.a(monthListener);
        yearWheel.a(dayListener);
        yearWheel.a(hourListener);

        monthWheel.a(monthListener);
        monthWheel.a(dayListener);
        monthWheel.a(hourListener);

        dayWheel.a(dayListener);
        dayWheel.a(hourListener);

        hourWheel.a(hourListener);
        minuteWheel.a(hourListener);
    }

    public void setOnDateSetListener(OnDateSetListener l) {
        listener = l;
    }

    /**
     * Initializes day wheel
     */
    public final void initDayWheel() {
        // Updates items
        updateDayAdapter();

        // Selects current day
        int year = getSelectedYear();
        int month = getSelectedMonth();
        int day = rangeHelper.b(year, month);
        // day is the offset getSelectedDay adds, so index rangeHelper.a().c − day is the one at
        // which getSelectedDay returns exactly rangeHelper.a().c. The month, hour and minute init
        // methods position their wheels the same way.
        dayWheel.setCurrentItem(rangeHelper.a().c - day);
        dayWheel.setCyclic(false);
    }

    /**
     * Initializes hour wheel
     */
    public final void initHourWheel() {
        // Update items
        updateHourAdapter();

        // Selects current hour
        int year = getSelectedYear();
        int month = getSelectedMonth();
        int day = getSelectedDay();

        int hour = rangeHelper.b(year, month, day);
        hourWheel.setCurrentItem(rangeHelper.a().d - hour);
        hourWheel.setCyclic(false);
    }

    /**
     * Initializes minute wheel
     */
    public final void initMinuteWheel() {
        // Updates items
        updateMinuteAdapter();

        // Selects current minute
        int year = getSelectedYear();
        int month = getSelectedMonth();
        int day = getSelectedDay();
        int hour = getSelectedHour();

        int minute = rangeHelper.b(year, month, day, hour);
        minuteWheel.setCurrentItem(rangeHelper.a().e - minute);
        minuteWheel.setCyclic(false);
    }

    /**
     * Initializes month wheel
     */
    public final void initMonthWheel() {
        // Updates items
        updateMonthAdapter();

        // Selects current month
        int year = getSelectedYear();
        int month = rangeHelper.b(year);
        monthWheel.setCurrentItem(rangeHelper.a().b - month);
        monthWheel.setCyclic(false);
    }

    /**
     * Initializes year wheel
     */
    public final void initYearWheel() {
        int startYear = minDate.a;
        int endYear = maxDate.a;

        yearAdapter = new c(context, startYear, endYear, "%02d", "");
        yearAdapter.a(pickerSettings);
        yearWheel.setViewAdapter(yearAdapter);
        // Selects index endYear − startYear; for example, years three apart give index 3. The
        // later init methods read this selection through getSelectedYear.
        yearWheel.setCurrentItem(endYear - startYear);
    }

    public final void initData() {
        // minCalendar starts at now, is moved to 00:00:00 on 1 January, then goes three years
        // back; MILLISECOND keeps now's value.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(Calendar.MONTH, 0);
        minCalendar.set(Calendar.DAY_OF_MONTH, 1);
        minCalendar.set(Calendar.HOUR_OF_DAY, 0);
        minCalendar.set(Calendar.MINUTE, 0);
        minCalendar.set(Calendar.SECOND, 0);
        minCalendar.add(Calendar.YEAR, -3);
        minDate = new a(minCalendar.getTimeInMillis());

        maxDate = new a(System.currentTimeMillis());

        pickerSettings = new h.k.a.c.b();
        pickerSettings.o = minDate;
        pickerSettings.p = maxDate;
        pickerSettings.g = -14603161;
        pickerSettings.h_3 = 18;
        pickerSettings.b = 0x00FFFFFF;
        rangeHelper = new h.k.a.d.b.a(pickerSettings);


        // Order matters: each init reads the selections of the wheels above it, so the year must
        // be set before the month, the month before the day, and so on.
        initYearWheel();
        initMonthWheel();
        initDayWheel();
        initHourWheel();
        initMinuteWheel();
    }

    /**
     * 初始化dialog，以及控件布局
     */
    public final void setupDialog() {
        // A bottom-anchored DialogPlus with no margins that the user can cancel; its content comes
        // from view_date_picker.
        DialogPlusBuilder builder = DialogPlus.newDialog(context);
        builder.setContentHolder(new ViewHolder(R.layout.view_date_picker));
        builder.setContentBackgroundResource(R.style.PopupAnimation);
        builder.setMargin(0, 0, 0, 0);
        builder.setGravity(Gravity.BOTTOM);
        builder.setCancelable(true);
        DialogPlus date_picker_dialog = builder.create();

        TextView startTab = (TextView) date_picker_dialog.getHolderView().findViewById(R.id.view_date_picker_start_tab);
        View startIndicator = date_picker_dialog.getHolderView().findViewById(R.id.view_date_picker_start_indicator);
        TextView endTab = (TextView) date_picker_dialog.getHolderView().findViewById(R.id.view_date_picker_end_tab);
        View endIndicator = date_picker_dialog.getHolderView().findViewById(R.id.view_date_picker_end_indicator);
        Button dateConfirm = (Button) date_picker_dialog.getHolderView().findViewById(R.id.view_date_picker_confirm);
        // Start tab disables confirm and highlights itself; the wheels keep their current values,
        // since both tabs share them.
        startTab.setOnClickListener(v -> {
            dateConfirm.setEnabled(false);
            startTab.setTextColor(0xffff6542);
            startIndicator.setVisibility(View.VISIBLE);
            endTab.setTextColor(0xffa9a9ab);
            endIndicator.setVisibility(View.INVISIBLE);
        });

        // End tab: the wheels still show the start choice, so that choice is frozen into startTime
        // here before the user scrolls to the end time. Only this tab enables confirm.
        endTab.setOnClickListener(v -> {
            dateConfirm.setEnabled(true);
            endTab.setTextColor(0xffff6542);
            endIndicator.setVisibility(View.VISIBLE);
            startTab.setTextColor(0xffa9a9ab);
            startIndicator.setVisibility(View.INVISIBLE);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, getSelectedYear());
            // Calendar.MONTH counts from 0, hence getSelectedMonth() − 1. The other fields taken
            // from now are overwritten and seconds and milliseconds are zeroed, so the result is a
            // whole minute.
            calendar.set(Calendar.MONTH, getSelectedMonth() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, getSelectedDay());
            calendar.set(Calendar.HOUR_OF_DAY, getSelectedHour());
            calendar.set(Calendar.MINUTE, getSelectedMinute());
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            startTime = calendar.getTimeInMillis();
        });

        dateConfirm.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, getSelectedYear());
            calendar.set(Calendar.MONTH, getSelectedMonth() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, getSelectedDay());
            calendar.set(Calendar.HOUR_OF_DAY, getSelectedHour());
            calendar.set(Calendar.MINUTE, getSelectedMinute());
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            endTime = calendar.getTimeInMillis();

            // Rejects spans above rangeMillis or under 10 000 ms, which includes any end before
            // the start; the dialog stays open so the user can adjust the wheels.
            if (endTime - startTime > rangeMillis || endTime - startTime < 10 * 1000) {
                ToastUtils.showShort("时间不能大于3天或小于20秒");
                return;
            }

            date_picker_dialog.dismiss();
            listener.onDateSet(startTime, endTime);
        });

        // Views must be bound before initData, which reads and sets wheel positions; the sheet is
        // shown last, once every wheel has its adapter.
        bindViews(date_picker_dialog.getHolderView());
        initData();
        date_picker_dialog.show();
    }

    /**
     * Updates day wheel. Sets max days according to selected month and year
     */
    public final void updateDayAdapter() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem());
        calendar.set(Calendar.MONTH, month);

        int maxDays = rangeHelper.a(year, month);
        int minDays = rangeHelper.b(year, month);
        dayAdapter = new c(context, minDays, maxDays, "%02d", "");
        dayAdapter.a(pickerSettings);
        dayWheel.setViewAdapter(dayAdapter);

        // If the current index is at or past curDay, the wheel moves to curDay − 1; for example,
        // index 30 with curDay 30 goes to 29.
        int curDay = dayAdapter.a();
        if (dayWheel.getCurrentItem() >= curDay) {
            dayWheel.b(curDay - 1, true);
        }
    }

    /**
     * Updates hour wheel. Sets max hour according to selected month and year
     */
    public final void updateHourAdapter() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        int day = getSelectedDay();
        // Bounds depend on the full selected date, so any change of year, month or day reaches
        // this method through the cascading listeners.
        int minHours = rangeHelper.b(year, month, day);
        int maxHours = rangeHelper.a(year, month, day);
        hourAdapter = new c(context, minHours, maxHours, "%02d", "");
        hourAdapter.a(pickerSettings);
        hourWheel.setViewAdapter(hourAdapter);

        // Same index clamp as the day wheel; curDay here holds the hour adapter's value.
        int curDay = hourAdapter.a();
        if (hourWheel.getCurrentItem() >= curDay) {
            hourWheel.b(curDay - 1, true);
        }
    }

    /**
     * Updates minute wheel. Sets max minute according to selected month and year
     */
    public final void updateMinuteAdapter() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        int day = getSelectedDay();
        int hour = getSelectedHour();
        int minMinutes = rangeHelper.b(year, month, day, hour);
        int maxMinutes = rangeHelper.a(year, month, day, hour);
        minuteAdapter = new c(context, minMinutes, maxMinutes, "%02d", "");
        minuteAdapter.a(pickerSettings);
        minuteWheel.setViewAdapter(minuteAdapter);

        int curDay = minuteAdapter.a();
        if (minuteWheel.getCurrentItem() >= curDay) {
            minuteWheel.b(curDay - 1, true);
        }
    }

    /**
     * Updates month wheel. Sets max month according to selected year
     */
    public final void updateMonthAdapter() {
        int year = getSelectedYear();
        int minMonth = rangeHelper.b(year);
        int maxMonth = rangeHelper.a(year);
        monthAdapter = new c(context, minMonth, maxMonth, "%02d", "");
        monthAdapter.a(pickerSettings);
        monthWheel.setViewAdapter(monthAdapter);

        int curDay = monthAdapter.a();
        if (monthWheel.getCurrentItem() >= curDay) {
            monthWheel.b(curDay - 1, true);
        }
    }

}
