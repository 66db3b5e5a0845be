// Stand-in for Android-PickerView 4.1 TimePickerBuilder (obfuscated name); the library is not
// served from Maven Central. Keeps date, range, shown fields and custom layout; colours, sizes and
// wheel styling of the original are accepted without effect.
package h.b.a.b;

import android.content.Context;

import java.util.Calendar;

import h.b.a.d.g;

public class b {

    public final Context context;
    public final g timeSelectListener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int layoutRes;
    public h.b.a.d.a customListener;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public boolean outSideCancelable = true;

    public b(Context context, g listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    /** setDate. */
    public b a(Calendar date) {
        this.date = date;
        return this;
    }

    /** setRangDate. */
    public b a(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** setLayoutRes. */
    public b a(int layoutRes, h.b.a.d.a customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    /** setType: year, month, day, hour, minute, second. */
    public b a(boolean[] type) {
        this.type = type;
        return this;
    }

    /** setOutSideCancelable. */
    public b b(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    /** setLabel, no effect here. */
    public b a(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    /** setTextXOffset, no effect here. */
    public b a(int year, int month, int day, int hours, int mins, int seconds) {
        return this;
    }

    /** style size, no effect here. */
    public b b(int value) {
        return this;
    }

    /** style colour, no effect here. */
    public b c(int value) {
        return this;
    }

    /** visible item count, no effect here. */
    public b d(int value) {
        return this;
    }

    /** style colour, no effect here. */
    public b a(int value) {
        return this;
    }

    /** line spacing, no effect here. */
    public b a(float value) {
        return this;
    }

    /** style flag, no effect here. */
    public b a(boolean value) {
        return this;
    }

    /** build. */
    public h.b.a.f.c a() {
        return new h.b.a.f.c(this);
    }
}
