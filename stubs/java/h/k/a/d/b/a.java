// Stand-in for TimePickerDialog 1.0 TimeRepository (obfuscated name); the library is not served
// from Maven Central. The lowest and highest value of each unit, given the units above it.
package h.k.a.d.b;

import java.util.Calendar;

import h.k.a.c.b;

public class a {

    private final b config;

    public a(b config) {
        this.config = config;
    }

    /** getDefaultCalendar. */
    public h.k.a.d.a a() {
        return config.currentCalendar;
    }

    /** getMinYear. */
    public int c() {
        // The library falls back to a default range when no lower or upper bound is set, but these
        // methods read o and p directly, so both must be set before any call.
        return config.o.a;
    }

    /** getMaxMonth. */
    public int a(int year) {
        return year == config.p.a ? config.p.b : 12;
    }

    /** getMinMonth. */
    public int b(int year) {
        return year == config.o.a ? config.o.b : 1;
    }

    /** getMaxDay. */
    public int a(int year, int month) {
        if (year == config.p.a && month == config.p.b) {
            return config.p.c;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** getMinDay. */
    public int b(int year, int month) {
        return year == config.o.a && month == config.o.b ? config.o.c : 1;
    }

    /** getMaxHour. */
    public int a(int year, int month, int day) {
        return year == config.p.a && month == config.p.b && day == config.p.c ? config.p.d : 23;
    }

    /** getMinHour. */
    public int b(int year, int month, int day) {
        return year == config.o.a && month == config.o.b && day == config.o.c ? config.o.d : 0;
    }

    /** getMaxMinute. */
    public int a(int year, int month, int day, int hour) {
        return year == config.p.a && month == config.p.b && day == config.p.c && hour == config.p.d
                ? config.p.e : 59;
    }

    /** getMinMinute. */
    public int b(int year, int month, int day, int hour) {
        return year == config.o.a && month == config.o.b && day == config.o.c && hour == config.o.d
                ? config.o.e : 0;
    }
}
