// Stand-in for MPAndroidChart 3.1 BarDataSet; the library is not served from Maven Central.
// Holds the entries and their drawing options.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private int gradientStartColor;
    private int gradientEndColor;
    private int highLightColor;
    private float formLineWidth;
    private float formSize;
    private boolean drawValues = true;
    private float valueTextSize;
    private ValueFormatter valueFormatter;

    /**
     * Only the list is stored; the library's data set also computes the entries' y minimum and
     * maximum on construction.
     */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<BarEntry>() : entries;
        this.label = label;
    }

    public List<BarEntry> getValues() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setGradientColor(int startColor, int endColor) {
        this.gradientStartColor = startColor;
        this.gradientEndColor = endColor;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public void setFormLineWidth(float width) {
        this.formLineWidth = width;
    }

    public void setFormSize(float size) {
        this.formSize = size;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public int getGradientStartColor() {
        return gradientStartColor;
    }

    public int getGradientEndColor() {
        return gradientEndColor;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
