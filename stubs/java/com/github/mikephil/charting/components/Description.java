// Stand-in for MPAndroidChart 3.1 Description; the library is not served from Maven Central.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
