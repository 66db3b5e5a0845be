// Stand-in for Android-PickerView 4.1 TimePickerView (obfuscated name); the library is not served
// from Maven Central. A bottom dialog with the custom layout above platform date and time pickers.
package h.b.a.f;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

import h.b.a.b.b;

/**
 * Shows platform date and time spinners in a bottom Dialog rather than the library's own wheels;
 * the date spinner appears if any of the first three type flags is set, the time spinner if the
 * hour or minute flag is.
 */
public class c {

    private final b builder;
    private final Dialog dialog;
    private final LinearLayout contentView;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public c(b builder) {
        this.builder = builder;
        contentView = new LinearLayout(builder.context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(0xFFFFFFFF);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(builder.context).inflate(builder.layoutRes, contentView, false);
            contentView.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.a(custom);
            }
        }
        datePicker = new DatePicker(builder.context);
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        timePicker = new TimePicker(builder.context);
        timePicker.setIs24HourView(true);
        boolean[] type = builder.type;
        if (type.length > 2 && (type[0] || type[1] || type[2])) {
            contentView.addView(datePicker);
        }
        if (type.length > 4 && (type[3] || type[4])) {
            contentView.addView(timePicker);
        }
        setTime(builder.date != null ? builder.date : Calendar.getInstance());

        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void setTime(Calendar calendar) {
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
    }

    /** show. */
    public void m() {
        dialog.show();
    }

    /** dismiss. */
    public void b() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** returnData: hands the picked time to the time-select listener. */
    public void p() {
        if (builder.timeSelectListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Seconds are always 0 here, even with type[5] set, unlike the library, which can show a
        // seconds wheel.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        builder.timeSelectListener.a(calendar.getTime(), contentView);
    }
}
