// Stand-in for MPAndroidChart 3.1 MPPointF; the library is not served from Maven Central.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
