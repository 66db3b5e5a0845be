/*
 * Draws a single-series line chart in a plain View, with a title, a dashed six-line horizontal
 * grid, the maximum value with its unit, one x-axis label per point, and a polyline with ring
 * markers. setData stores the series, and recalculate then derives maxValue, the grid line y
 * positions and one PointF per entry from the current size. onDraw only reads those cached
 * results. recalculate needs a non-zero width and height, so setData skips it until onSizeChanged
 * has stored the size. onSizeChanged always runs it again.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.util.DisplayUtils;
import com.nd.truck.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MileageView extends View {

    public int width;
    public int height;
    public int bgColor;
    public String title = "里程分布";
    public String unit;
    public Paint textPaint;
    public Paint linePaint;
    public Paint gridPaint;
    public final Paint pointPaint;
    /**
     * Largest value in the series, kept as the boxed type of the entries (Integer, Double or
     * Float). It is drawn verbatim in the corner label and scales the y axis.
     */
    public Number maxValue;

    /**
     * Y pixel positions of six grid lines: index 0 is the line for maxValue and index 5 the
     * baseline for zero, with the four lines between spaced at fifths of maxValue.
     */
    public double[] gridLines;

    public Path linePath;

    /**
     * points holds one PointF per entry in the same order as data, and onDraw relies on that
     * alignment when it reads data.get(i) for each point's label.
     */
    public List<LineData> data;

    public List<PointF> points;

    public MileageView(Context context) {
        this(context, null);
    }

    public MileageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 单条折线图控件
     */
    public MileageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MileageView, defStyleAttr, 0);
        // Attribute index 0 of the MileageView styleable gives the background color, with a
        // default used when it is not set. The TypedArray is recycled only after this read.
        this.bgColor = typedArray.getColor(0, Color.parseColor("#F7F9F8"));
        // 这里需要资源回收
        typedArray.recycle();
        setBackgroundColor(bgColor);
        data = new ArrayList<MileageView.LineData>();
        points = new ArrayList<PointF>();
        gridLines = new double[6];

        // Starts as an Integer zero, so before any data arrives the corner label shows 0 and every
        // grid line falls onto the baseline.
        maxValue = 0;

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#29282C"));

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#FF6542"));
        linePaint.setStrokeWidth(DisplayUtils.dpToPx(2));
        linePaint.setAntiAlias(true);

        gridPaint = new Paint(1);
        gridPaint.setColor(Color.parseColor("#240F39"));
        gridPaint.setStrokeWidth(DisplayUtils.dpToPx(1));
        gridPaint.setPathEffect(new DashPathEffect(new float[]{10.0F, 10.0F}, 0.0F));

        linePath = new Path();

        pointPaint = new Paint();
        pointPaint.setStyle(Paint.Style.FILL);
        // Filled with the background color so each point, drawn under a 2dp ring in the line
        // color, reads as a hollow marker. setBgColor updates this paint too.
        pointPaint.setColor(getBgColor());
        pointPaint.setStrokeWidth(DisplayUtils.dpToPx(2));

    }

    /**
     * The mask selects defaults: bit 2 replaces attrs with null and bit 4 replaces defStyleAttr
     * with 0.
     */
    public MileageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * When bit 4 of i is set, str2 is replaced by the default title before delegating. The unused
     * obj parameter is ignored.
     */
    public static void setData$default(MileageView mileageView, List list,
                                       String str, String str2, int i, Object obj) {
        if ((i & 4) != 0) {
            str2 = "里程分布";
        }
        mileageView.setData(list, str, str2);
    }

    /**
     * The pipeline runs in order: scan the data for the max, size the plot area, compute the
     * pixels-per-unit rate, then fill gridLines and points, then invalidate. Each step uses the
     * result of the one before.
     */
    public final void recalculate() {
        points.clear();
        maxValue = 0;
        // Only Integer, Double and Float values take part in the max. Null values and other Number
        // types such as Long are skipped here, and the max keeps the type of the branch that last
        // ran.
        for (MileageView.LineData lineData : data) {
            Number value = lineData.getValue();
            if (value instanceof Integer) {
                Integer oldMax = maxValue.intValue();
                Number newValue = lineData.getValue();
                if (newValue == null) {
                    newValue = -1;
                }
                maxValue = (Integer) Math.max(oldMax, newValue.intValue());
            } else if (value instanceof Double) {
                double oldMax = maxValue.doubleValue();
                Number newValue = lineData.getValue();
                if (newValue == null) {
                    newValue = -1;
                }
                maxValue = Math.max(oldMax, newValue.doubleValue());
            } else if (value instanceof Float) {
                float oldMax = maxValue.floatValue();
                Number newValue = lineData.getValue();
                if (newValue == null) {
                    newValue = -1;
                }
                maxValue = Float.valueOf(Math.max(oldMax, newValue.floatValue()));
            }
        }

        // The plot height leaves 30dp above for the title and max label and 37dp below for the x
        // labels, clamped at 0. Example at density 1 with a height of 200: 200 - 30 - 37 = 133.
        float freeHeight = Math.max(0, height - DisplayUtils.dpToPx(30) - DisplayUtils.dpToPx(37));

        // The width minus 80dp is split into size + 1 equal steps, so the points sit inside with a
        // margin. Example: width 380 with 4 entries gives (380 - 80) / 5 = 60.
        float baseWidth = Math.max(
                0, width - DisplayUtils.dpToPx(80)) / (data.size() + 1);
        double rate = 0;
        // The rate is pixels per data unit, and it stays 0 when the max is a zero of any of the
        // three boxed types. This avoids a division by zero and flattens every point onto the
        // baseline.
        if (!maxValue.equals(0) && !maxValue.equals(0.0) && !maxValue.equals(0.0F)) {
            double value = 0.0;
            if (maxValue instanceof Double) {
                value = freeHeight * 1.0 / ((Double) maxValue).doubleValue();
            } else if (maxValue instanceof Float) {
                value = (float) freeHeight * 1.0 / ((Float) maxValue).floatValue();
            } else if (maxValue instanceof Integer) {
                value = freeHeight * 1.0 / ((Integer) maxValue).doubleValue();
            }
            rate = value;
        }
        int i = 0;
        // With freeHeight 133 and max 100, rate is 1.33. Index 0 gives 133 + 30 - 133 = 30 (the
        // top), and index 5 gives 163 (the baseline).
        do {
            gridLines[i] = (
                    freeHeight +
                            DisplayUtils.dpToPx(30) -
                            rate * (maxValue.doubleValue() - i * (maxValue.doubleValue() / 5)));
        } while (++i <= 5);

        int i1 = 0;
        // x = baseWidth * (index + 1) + 20dp, giving 80, 140, 200 and 260 in the example. y is
        // measured down from the 30dp top margin: a value of 50 gives 30 + 133 - 66.5 = 96.5. A
        // null value is placed on the baseline.
        for (MileageView.LineData item : data) {
            List<PointF> pointF = points;
            float x = (baseWidth * ((1 + i1++))) + DisplayUtils.dpToPx(20);
            float y = 0;
            if (item.getValue() != null) {
                y = DisplayUtils.dpToPx(30) + (float) (freeHeight - item.getValue().doubleValue() * rate);
            } else {
                y = DisplayUtils.dpToPx(30) + freeHeight;
            }
            pointF.add(new PointF(x, y));
        }
        invalidate();
    }

    public final void setData(List<LineData> list, String unit) {
        setData(list, unit, "里程分布");
    }

    /**
     * The list is copied into a new mutable list, so later changes to the caller's list do not
     * reach the chart. Points are cleared at once so onDraw never pairs old points with new data.
     */
    public final void setData(List<LineData> list, String unit, String title) {
        data = CollectionsKt.toMutableList((Collection<LineData>) list);
        this.unit = unit;
        this.title = title;
        points.clear();
        // Before the first layout the size is still zero, so the points are left empty.
        // onSizeChanged will call recalculate once the size is known.
        if (height == 0 || width == 0) return;
        recalculate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextSize(DisplayUtils.dpToPx(14));
        if (canvas != null) {
            canvas.drawText(title, DisplayUtils.dpToPx(20), DisplayUtils.getTextHeight(textPaint) / 2 + DisplayUtils.dpToPx(12), textPaint);
        }
        textPaint.setTextSize(DisplayUtils.dpToPx(9));
        if (canvas != null) {
            canvas.drawText(maxValue + " " + unit, width - DisplayUtils.dpToPx(55), DisplayUtils.dpToPx(30) + DisplayUtils.getTextHeight(textPaint) / 3, textPaint);
        }
        double[] dArr = gridLines;
        int i = 0;
        int length = dArr.length;
        int i1 = 0;
        while (i1 < length) {
            double d = dArr[i1];
            int i2 = i + 1;
            // Only the first grid line, the one at the max, is drawn in a different color from the
            // other five.
            if (i > 0) {
                gridPaint.setColor(Color.parseColor("#E5E5EA"));
            } else {
                gridPaint.setColor(Color.parseColor("#240F39"));
            }
            if (canvas != null) {
                canvas.drawLine(
                        DisplayUtils.dpToPx(20),
                        (float) d,
                        (float) (width - DisplayUtils.dpToPx(60)),
                        (float) d,
                        gridPaint);
            }
            i1++;
            i = i2;
        }
        linePath.reset();
        i = 0;
        for (PointF pointF : points) {
            int i3 = i + 1;
            if (canvas != null) {
                // Each label is centered on its point's x and drawn 15dp above the bottom edge,
                // using the 9dp text size set earlier in this method.
                canvas.drawText(data.get(i).getLabel(), (float) (pointF.x - (DisplayUtils.getTextWidth(data.get(i).getLabel(), textPaint) / 2)), (float) (height - DisplayUtils.dpToPx(15)), textPaint);
            }
            // The first point always starts the path. Later points extend it only when y is not
            // negative; since recalculate places points at or below the 30dp top margin, in
            // practice that is every point.
            if (i == 0) {
                linePath.moveTo(pointF.x, pointF.y);
            } else if (pointF.y >= 0.0f) {
                linePath.lineTo(pointF.x, pointF.y);
            }
            i = i3;
        }
        if (canvas != null) {
            canvas.drawPath(linePath, linePaint);
        }
        // Each marker is a background-colored fill with a 2dp-radius circle stroked by linePaint
        // on top. It is drawn after the path so the marker covers the line's joint.
        for (PointF pointF : points) {
            if (pointF.y >= 0.0f) {
                if (canvas != null) {
                    canvas.drawPoint(pointF.x, pointF.y, pointPaint);
                    canvas.drawCircle(pointF.x, pointF.y, DisplayUtils.dpToPx(2), linePaint);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        Context mContext = getContext();
        int mWidth = DisplayUtils.getScreenWidth(mContext);
        int mHeight = (int) DisplayUtils.dpToPx(200.0F);
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A layout param of -2 means WRAP_CONTENT. A wrapped width becomes the screen width and a
        // wrapped height becomes 200dp. When neither is wrapped, the size measured by super stays
        // in place.
        if (lp.width == -2 && lp.height == -2) {
            setMeasuredDimension(mWidth, mHeight);
        } else if (lp.width == -2) {
            setMeasuredDimension(mWidth, heightSize);
        } else if (lp.height == -2) {
            setMeasuredDimension(widthSize, mHeight);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size is stored before recalculate because recalculate reads width and height. This
        // is also the call that finishes a setData made before layout.
        height = h;
        width = w;
        recalculate();
    }

    public final int getBgColor() {
        return bgColor;
    }

    /**
     * 设置背景颜色
     */
    public final void setBgColor(int p) {
        // pointPaint gets the same color as the background so that the markers still look hollow
        // after the color changes.
        bgColor = p;
        pointPaint.setColor(bgColor);
        setBackgroundColor(bgColor);
    }

    public final Path getLinePath() {
        return linePath;
    }

    public final void setLinePath(Path p) {
        linePath = p;
    }

    public final Number getMaxValue() {
        return maxValue;
    }

    /**
     * recalculate resets this value, so a value set here lasts only until the next setData or size
     * change.
     */
    public final void setMaxValue(Number p) {
        maxValue = p;
    }

    /**
     * 折线图里程数据
     */
    public static final class LineData {

        public String label;

        public Number value;

        public Long timeStamp;

        /**
         * When bit 4 of i is set, the timestamp is replaced by null.
         */
        public LineData(String str, Number number, Long timeStamp, int i, DefaultConstructorMarker marker) {
            this(str, number, (i & 4) != 0 ? (Long) null : timeStamp);
        }

        public LineData(String str, Number number) {
            this(str, number, null);
        }

        public LineData(String str, Number number, Long timeStamp) {
            label = str;
            value = number;
            this.timeStamp = timeStamp;
        }

        public final String getLabel() {
            return label;
        }

        public final Long getTimeStamp() {
            return timeStamp;
        }

        public final Number getValue() {
            return value;
        }

        public String toString() {
            return "LineData(label=" + label + ", value=" + value + ", timeStamp=" + timeStamp + ")";
        }

        /**
         * The three fields are combined with the multiplier 31. A null value or timestamp adds 0.
         */
        public int hashCode() {
            String str = label;
            int result = str.hashCode() * 31;
            Number number = value;
            result = (result + (number != null ? number.hashCode() : 0)) * 31;
            Long timeStamp = this.timeStamp;
            return result + (timeStamp != null ? timeStamp.hashCode() : 0);
        }

        /**
         * Two entries are equal when label, value and timestamp all match, compared with a
         * null-aware equality check.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof LineData)) {
                return false;
            } else {
                LineData lineData = (LineData) o;
                if (!Intrinsics.areEqual(label, lineData.label)) {
                    return false;
                } else if (!Intrinsics.areEqual(value, lineData.value)) {
                    return false;
                } else {
                    if (!Intrinsics.areEqual(timeStamp, lineData.timeStamp)) {
                        return false;
                    }
                    return true;
                }
            }
        }
    }
}
