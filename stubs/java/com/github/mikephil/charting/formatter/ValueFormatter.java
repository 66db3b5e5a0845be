// Stand-in for MPAndroidChart 3.1 ValueFormatter; the library is not served from Maven Central.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
