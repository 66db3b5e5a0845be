// Stand-in for TimePickerDialog 1.0 PickerConfig (obfuscated name); the library is not served from
// Maven Central. Range and wheel text style of a picker.
package h.k.a.c;

import h.k.a.d.a;

public class b {
    /** Lowest selectable time. */
    public a o;
    /** Highest selectable time. */
    public a p;
    /** Time shown first. */
    public a currentCalendar = new a(System.currentTimeMillis());
    /** Wheel text colour. */
    public int g = 0xFF999999;
    /** Wheel text size in sp. */
    public int h_3 = 12;
    /** Tool bar background colour. */
    public int b;
}
