// Stand-in for TimePickerDialog 1.0 WheelCalendar (obfuscated name); the library is not served
// from Maven Central. A point in time split into year, month (1-12), day, hour and minute.
package h.k.a.d;

import java.util.Calendar;

public class a {
    /** year. */
    public int a;
    /** month, 1 to 12. */
    public int b;
    /** day of month. */
    public int c;
    /** hour of day. */
    public int d;
    /** minute. */
    public int e;

    public a(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        a = calendar.get(Calendar.YEAR);
        b = calendar.get(Calendar.MONTH) + 1;
        c = calendar.get(Calendar.DAY_OF_MONTH);
        d = calendar.get(Calendar.HOUR_OF_DAY);
        e = calendar.get(Calendar.MINUTE);
    }
}
