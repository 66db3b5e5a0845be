// Stand-in for MPAndroidChart 3.1 BarChart; the library is not served from Maven Central. Holds
// its data, axes and options; it draws the bars (in the data set's gradient, over a grey base line),
// each bar's value and the x axis labels, or the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class BarChart extends ViewGroup {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private BarData data;
    /**
     * The marker, description, legend, right axis and the grid, shadow, highlight and border flags
     * are stored but never read when drawing, unlike MPAndroidChart, which draws them.
     */
    private MarkerView marker;
    private String noDataText = "No chart data available.";
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean highlightFullBarEnabled;
    private boolean drawBorders;
    private boolean doubleTapToZoomEnabled = true;
    private boolean dragXEnabled = true;
    private boolean dragYEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    /**
     * Nothing handles touch here, so the touch, drag, scale and double-tap flags change nothing,
     * unlike the library, where they govern gestures.
     */
    private boolean touchEnabled = true;
    private float scaleX = 1f;
    private float scaleY = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSets().isEmpty()) {
            if (noDataText != null) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            }
            return;
        }
        // Only the first data set is drawn, unlike the library, which draws every set in the data.
        BarDataSet set = data.getDataSets().get(0);
        List<BarEntry> entries = set.getValues();
        float density = getResources().getDisplayMetrics().density;
        float top = 16 * density;
        float bottom = getHeight() - 18 * density;
        // Here a set axis maximum can only raise the top of the scale, since taller entries push
        // it higher, and the axis minimum is ignored, so the base stays 0. In the library, the
        // maximum fixes the top of the scale.
        float max = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : 0;
        for (BarEntry entry : entries) {
            max = Math.max(max, entry.getY());
        }
        // The zoom shows the first bars of the set, as the library's viewport does before a drag.
        float slot = getWidth() / Math.max(1f, entries.size() / scaleX);
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(Color.LTGRAY);
        canvas.drawLine(0, bottom, getWidth(), bottom, line);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(10 * density);
        Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (BarEntry entry : entries) {
            float centre = slot * (entry.getX() + 0.5f);
            float height = max <= 0 ? 0 : (bottom - top) * entry.getY() / max;
            float half = slot * data.getBarWidth() / 2;
            bar.setShader(new LinearGradient(0, bottom - height, 0, bottom,
                    set.getGradientEndColor() | 0xFF000000, set.getGradientStartColor() | 0xFF000000, Shader.TileMode.CLAMP));
            canvas.drawRect(centre - half, bottom - height, centre + half, bottom, bar);
            ValueFormatter values = set.getValueFormatter();
            canvas.drawText(values != null ? values.getFormattedValue(entry.getY()) : String.valueOf(entry.getY()),
                    centre, bottom - height - 4 * density, text);
            ValueFormatter labels = xAxis.getValueFormatter();
            canvas.drawText(labels != null ? labels.getFormattedValue(entry.getX()) : String.valueOf((int) entry.getX()),
                    centre, getHeight() - 4 * density, text);
        }
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        this.highlightFullBarEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** No animation is played; the chart is simply redrawn. */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        invalidate();
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragXEnabled = enabled;
        this.dragYEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        this.dragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        this.dragYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** Multiplies the current zoom by (scaleX, scaleY); 0 resets an axis to no zoom. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        this.scaleX = scaleX == 0 ? 1f : this.scaleX * scaleX;
        this.scaleY = scaleY == 0 ? 1f : this.scaleY * scaleY;
        invalidate();
    }
}
