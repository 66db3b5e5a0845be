// Stand-in for TimePickerDialog 1.0 NumericWheelAdapter (obfuscated name); the library is not
// served from Maven Central. The numbers min..max as formatted wheel items.
package h.k.a.b;

import android.content.Context;

public class c {

    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    private final String unit;
    private h.k.a.c.b config;

    public c(Context context, int minValue, int maxValue, String format, String unit) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.unit = unit;
    }

    /** setConfig. */
    public void a(h.k.a.c.b config) {
        this.config = config;
    }

    public h.k.a.c.b getConfig() {
        return config;
    }

    /** getItemsCount. */
    public int a() {
        return maxValue - minValue + 1;
    }

    public String getItemText(int index) {
        int value = minValue + index;
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return unit == null ? text : text + unit;
    }
}
