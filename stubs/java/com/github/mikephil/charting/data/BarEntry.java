// Stand-in for MPAndroidChart 3.1 BarEntry; the library is not served from Maven Central.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
