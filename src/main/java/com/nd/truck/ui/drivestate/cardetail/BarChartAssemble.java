/*
 * Wraps an MPAndroidChart BarChart. getInstance configures the chart once: white background,
 * gestures off except horizontal drag, axes starting at zero, and no legend icon. showBarChart
 * then turns matching label and value lists into one gradient bar data set, and noData clears the
 * chart and shows placeholder text. The axis fields are captured during setup and reused by
 * showBarChart, so an instance must come from getInstance before any other call. Each getInstance
 * call sets up the same chart view again.
 */
package com.nd.truck.ui.drivestate.cardetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * BarChart组装
 */
public class BarChartAssemble {

    public BarChart barChart;
    public Legend legend;

    public XAxis xAxis;
    public YAxis leftAxis;
    public YAxis rightAxis;


    /**
     * barChart is assigned before initBarChart because setup reads the axes and legend from it; a
     * plain constructor would leave every field null.
     */
    public static BarChartAssemble getInstance(BarChart barChart) {
        BarChartAssemble mBarChartAssemble = new BarChartAssemble();
        mBarChartAssemble.barChart = barChart;
        mBarChartAssemble.initBarChart();
        return mBarChartAssemble;
    }

    /**
     * 初始化BarChart
     */
    private void initBarChart() {
        barChart.setNoDataText("没有数据");
        barChart.setBackgroundColor(Color.WHITE);
        barChart.setDrawGridBackground(false);
        barChart.setDrawBarShadow(false);//设置柱形无阴影，空白处无点击效果
        barChart.setHighlightFullBarEnabled(false);//设置是否每一个BarEntry都有高亮效果（点击柱形，整体会有阴影效果）
        barChart.setDrawBorders(false);//不绘制边框
        barChart.animateXY(1000, 1000, Easing.Linear);//设置动画
        Description description = new Description();
        description.setEnabled(false);
        //隐藏文字描述
        barChart.setDescription(description);
        //禁止所有手势
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setScaleEnabled(false);
        //开启拖拽
        barChart.setTouchEnabled(true);
        // After the gesture lockout above, only horizontal dragging is turned back on, so a zoomed
        // chart can be panned sideways but not scaled.
        barChart.setDragXEnabled(true);
        barChart.setDragYEnabled(false);
        // x轴的设置
        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//显示位置
        xAxis.setGranularity(1f);//设置间隔尺寸
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        // 左边Y轴，设置虚线
        leftAxis = barChart.getAxisLeft();
        // A dash gap of 0 makes these grid lines draw solid.
        leftAxis.enableGridDashedLine(10f, 0f, 0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(0xffeeeeee);
        // Bars grow from zero; the top of the axis is set for each data set in showBarChart.
        leftAxis.setAxisMinimum(0f);
        // 右边Y轴
        rightAxis = barChart.getAxisRight();
        rightAxis.enableGridDashedLine(10f, 0f, 0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setEnabled(false);
        rightAxis.setAxisMinimum(0f);

        //设置图例
        hideLegend();
    }

    /**
     * 初始化BarDataSet
     *
     * @param barDataSet      barDataSet
     * @param gradientColor1  柱形图渐变开始颜色
     * @param gradientColor2  柱形图渐变结束颜色
     * @param highLightColor1 柱形图高亮颜色
     */
    private void initBarDataSet(BarDataSet barDataSet, int gradientColor1, int gradientColor2, int highLightColor1) {
        //设置柱形图颜色
        barDataSet.setGradientColor(gradientColor1, gradientColor2);
        //设置高亮颜色
        barDataSet.setHighLightColor(highLightColor1);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);
        barDataSet.setDrawValues(true);
        barDataSet.setValueTextSize(12f);
        //柱形上不显示数值文字
        ValueFormatter valueFormatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        };
        // Values are drawn, but this formatter returns an empty string, so no text appears above
        // the bars.
        barDataSet.setValueFormatter(valueFormatter);
    }

    /**
     * 隐藏图例
     */
    public void hideLegend() {
        legend = barChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);//隐藏图例的图标样式
        legend.setDrawInside(false);
    }

    /**
     * 显示BarChart
     *
     * @param context         上下文
     * @param xValues         x轴数据
     * @param yValues         数据集名称
     * @param data            y轴数据
     * @param gradientColor1  柱形图渐变开始颜色
     * @param gradientColor2  柱形图渐变结束颜色
     * @param highLightColor1 柱形图高亮颜色
     */
    @SuppressLint("ResourceType")
    public void showBarChart(final Context context, final List<String> xValues, String yValues, final List<Float> data, int gradientColor1, int gradientColor2, int highLightColor1) {
        // x轴的设置
        xAxis.setLabelCount(xValues.size());

        // Zooming x by 0 drops the chart to its minimum horizontal scale, so the zoom below starts
        // from an unzoomed view instead of multiplying the last one.
        barChart.zoom(0,1,0,0);
        if (xValues.size() > 4) {
            barChart.setTouchEnabled(true);
            barChart.setDragXEnabled(true);
            // Keeps about four bars in view: with 12 labels the x scale is 12/4 = 3, and the rest
            // is reached by dragging.
            barChart.zoom(xValues.size()/4f, 1, 0, 0);
        } else {
            // With four labels or fewer everything fits, so touch is off entirely, and tapping a
            // bar shows no marker.
            barChart.setTouchEnabled(false);
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps an axis value to a label by index; abs and modulo keep any value in range,
                // e.g. value 5 with 4 labels shows label 1.
                return xValues.get((int) Math.abs(value) % xValues.size());
            }
        });
        //左轴最大值计算
        Float max = Collections.max(data);
        // Leaves headroom above the tallest bar: a maximum of 20 puts the axis top at 30.
        leftAxis.setAxisMaximum(max * 1.5f);
        List<BarEntry> barEntries = new ArrayList<>();
        // Each value is placed at x = i, matching the label index used by the formatter.
        for (int i = 0; i < xValues.size(); i++) {
            BarEntry barEntry = new BarEntry(i, data.get(i));
            barEntries.add(barEntry);
        }
        // yValues is used only as the data set's label.
        BarDataSet barDataSet = new BarDataSet(barEntries, yValues);
        initBarDataSet(barDataSet, gradientColor1, gradientColor2, highLightColor1);
        BarData barData = new BarData(barDataSet);
        // Bar width is in x units, so each bar fills half the gap between neighbouring positions.
        barData.setBarWidth(0.5f);//设置柱子宽度
        // A new marker is attached on every call and bound to this chart.
        MarkerView mymarkerview = new MyMarkerView(context);
        mymarkerview .setChartView(barChart);
        barChart.setMarker(mymarkerview);
        //设置数据
        barChart.setData(barData);
        barChart.invalidate();

    }

    /**
     * 没有数据
     */
    public void noData() {
        barChart.clear();
        // The placeholder text is set 100 ms after the clear, on the Looper of the calling thread,
        // which must have one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                barChart.setNoDataText("没有数据");
                barChart.setNoDataTextColor(Color.BLACK);
                barChart.invalidate();
            }
        }, 100);
    }
}
