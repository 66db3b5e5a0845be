/*
 * Shows one vehicle's details. initData reads the car's identity and addresses from the launching
 * Intent and shows them. It then asks the presenter for more info and for a chart running from
 * local midnight to now. The presenter answers through setCarMoreInfo, setChatInfo and
 * resetSwitch, which update the text, the message switch and the bar chart. In initListener, the
 * date callback stores selectDate, and the begin, end and query controls of the custom layout
 * build a checked time range for a new chart request. Address lines that run long are cut to one
 * line, with an unfold control that animates the line count.
 */
package com.nd.truck.ui.drivestate.cardetail;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.nd.commonlibrary.utils.EmptyUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.drivestate.drivedynamic.CarMoreBean;

import h.b.a.b.b;
import h.b.a.f.c;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CarDetailActivity extends BaseActivity<CarDetailPresenter> implements CarDetailView {

    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.ivCar)
    public ImageView ivCar;
    @BindView(R.id.ivSwitch)
    public Switch ivSwitch;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvPlate)
    public TextView tvPlate;
    @BindView(R.id.tvStart)
    public TextView tvStart;
    @BindView(R.id.tvLocation)
    public TextView tvLocation;
    @BindView(R.id.tvTodayTime)
    public TextView tvTodayTime;
    @BindView(R.id.tvTodayMileage)
    public TextView tvTodayMileage;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvMileage)
    public TextView tvMileage;
    @BindView(R.id.tvInfo)
    public TextView tvInfo;
    @BindView(R.id.barChart)
    public BarChart barChart;
    @BindView(R.id.tvCustomTime)
    public TextView tvCustomTime;

    @BindView(R.id.tvUnfold1)
    public TextView tvUnfold1;

    @BindView(R.id.tvUnfold2)
    public TextView tvUnfold2;

    //消息接收开关
    public CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // isPressed tells a user tap from setChecked calls in code, such as the sync in
            // setCarMoreInfo, so only a real tap reaches the presenter.
            if (!ivSwitch.isPressed()) return;
            presenter.openOrCloseMessage(carId, ivSwitch.isChecked());
        }
    };

    public c optionsZhuc;
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Three days in milliseconds: 3 × 24 × 3600 × 1000 = 259200000.
     */
    public long THREE_DAYS = 259200000;
    /**
     * Range bounds in epoch milliseconds: recordData sets beginRecord, and confirming sets
     * endRecord.
     */
    public long beginRecord;
    public long endRecord;

    /**
     * Holds the last date from the callback and stays null until that callback runs; the end and
     * confirm handlers read it.
     */
    public Date selectDate;

    public String carId;
    public String plateNum;
    public String driverNote;
    public String start;
    public String last;

    @Override
    public CarDetailPresenter createPresenter() {
        return new CarDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    public void initData() {
        super.initData();
        carId = getIntent().getStringExtra("carId");
        plateNum = getIntent().getStringExtra("plateNum");
        driverNote = getIntent().getStringExtra("driverNote");
        start = getIntent().getStringExtra("start");
        last = getIntent().getStringExtra("last");

        tvPlate.setText(plateNum);
        tvName.setText(driverNote);
        tvStart.setText("出发位置：" + start);
        tvLocation.setText("当前位置：" + last);

        setTextViewInfo();

        if (EmptyUtils.isNotEmpty(carId)) {
            //获取更多信息
            presenter.getMore(carId);
            // Cutting the time back to local midnight makes the first chart cover today so far.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY,0);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.MILLISECOND,0);
            //获取表格
            presenter.getCarTable(carId, calendar.getTimeInMillis(), System.currentTimeMillis());
            tvTime.setText(sdf.format(new Date(calendar.getTimeInMillis())));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        //注册开关
        ivSwitch.setOnCheckedChangeListener(listener);

        //时间选择器
        //当前时间
        Calendar now = Calendar.getInstance();
        //最小时间
        Calendar mini = Calendar.getInstance();
        mini.set(2014, 1, 23, 8, 0);
        //最大时间
        Calendar maxi = Calendar.getInstance();
        maxi.set(2027, 2, 28, 8, 0);

        // The callback only records the chosen date; the range checks run in the button handlers
        // below.
        b pvTime = new b(this, (date, view) -> {
            this.selectDate = date;
        });
        pvTime.a(now);
        pvTime.a(mini,maxi);
        pvTime.a(R.layout.pickerview_car_detail_time, (customView) -> {
            TextView tvStart = customView.findViewById(R.id.tv_begin);
            TextView tvEnd = customView.findViewById(R.id.tv_end);

            tvStart.setOnClickListener(v -> {
                modifyUi(true, customView);
                recordData(true);
            });
            tvEnd.setOnClickListener(v -> {
                optionsZhuc.p();
                modifyUi(false, customView);
                recordData(false);
            });

            Button btnConfirm = customView.findViewById(R.id.btn_query);
            btnConfirm.setOnClickListener(v -> {
                optionsZhuc.p();
                // The span runs from beginRecord to the date selected at confirm time.
                endRecord = selectDate.getTime();
                long distance = endRecord - beginRecord;
                // Example: 4 days (345600000 ms) is rejected, and so is 5 s (5000 ms); 1 day
                // passes.
                if (distance > THREE_DAYS) {
                    ToastUtils.showShort("时间间隔不得大于3天");
                } else if (distance < 10000){
                    ToastUtils.showShort("时间间隔不得小于10秒");
                } else {
                    //点击确定重置ui
                    modifyUi(true, customView);
                    optionsZhuc.b();
                    //请求图表数据
                    String beginDate = sdf.format(new Date(beginRecord));
                    String endDate = sdf.format(new Date(endRecord));
                    presenter.getCarTable(carId,beginRecord, endRecord);
                    // A range inside one calendar day shows a single formatted date; any other
                    // range shows both dates joined by ~.
                    if (beginDate.equals(endDate)) {
                        tvTime.setText(beginDate);
                    } else {
                        tvTime.setText(beginDate + "~" + endDate);
                    }
                }
            });
        });
        pvTime.b(18);
        pvTime.a(new boolean[]{true, true, true, true, true, false});
        pvTime.a("", "", "", "", "", "");
        pvTime.a(1.8F);
        pvTime.d(8);
        pvTime.a(0, 0, 0, 0, 0, 0);
        pvTime.a(true);
        pvTime.c(getResources().getColor(R.color.colorPrimary));
        pvTime.b(20);
        pvTime.a(-1);
        pvTime.a(1.6F);
        pvTime.a(false);
        pvTime.b(true);
        pvTime.a(now);
        pvTime.a(mini, maxi);
        optionsZhuc = pvTime.a();
    }

    @OnClick({R.id.iv_back, R.id.tv_info, R.id.tv_custom_time})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.iv_back:
                finish();
                break;
            //更多
            case R.id.tv_info:
                Intent intent = new Intent(this,CarInfoActivity.class);
                intent.putExtra("carId",carId);
                startActivity(intent);
                break;
            case R.id.tv_custom_time:
                optionsZhuc.m();
                break;
        }
    }

    @Override
    public void resetSwitch() {
        // The listener is detached while toggling, so the switch flips once without calling
        // openOrCloseMessage, and it is reattached afterwards.
        ivSwitch.setOnCheckedChangeListener(null);
        ivSwitch.toggle();
        ivSwitch.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setCarMoreInfo(CarMoreBean bean) {
        // The labels are replaced only when the fetched addresses differ from the Intent's. Max
        // lines is lifted so setTextViewInfo can measure the full line count again before cutting
        // to one line.
        if (!Objects.equals(start, bean.startAddress) || !Objects.equals(last, bean.lastAddress)) {
            tvStart.setText("出发位置：" + bean.startAddress);
            tvLocation.setText("当前位置：" + bean.lastAddress);
            tvStart.setMaxLines(Integer.MAX_VALUE);
            tvLocation.setMaxLines(Integer.MAX_VALUE);
            setTextViewInfo();
        }
        // %.2f rounds to two places in the default locale, e.g. 3.456 becomes 3.46公里.
        tvTodayMileage.setText(String.format("%.2f公里", bean.mileDaily));
        try {
            // timeTotal is parsed as whole minutes; a null or non-numeric value falls into the
            // catch and shows 0分钟.
            int minTotal = Integer.valueOf(bean.timeTotal);
            // Totals over 60 are split into hours and minutes, e.g. 135 gives 2小时15分钟; exactly 60
            // shows 60分钟.
            if (minTotal > 60) {
                tvTodayTime.setText((minTotal / 60) + "小时" + (minTotal % 60) + "分钟");
            } else {
                tvTodayTime.setText(minTotal + "分钟");
            }
        } catch (Exception e) {
            tvTodayTime.setText("0分钟");
        }

        //开关状态
        ivSwitch.setChecked(bean.isReceive == 1);
        String nameAndPhone = bean.getName() + " " + bean.getPhone();
        //驾驶员
        tvName.setText(nameAndPhone);
    }

    @Override
    public void setChatInfo(CarChartBean carChartBean) {
        // Null, missing or empty data clears the chart, so showBarChart is never given empty
        // lists.
        if (carChartBean == null || carChartBean.data == null || carChartBean.data.size() <= 0) {
            BarChartAssemble.getInstance(barChart).noData();
        } else {
            // The total mileage text is only updated when there is data to chart.
            tvMileage.setText(String.format("%.2fkm", carChartBean.mileTotal));
            List<CarChartBean.DataBean> data = carChartBean.data;
            List<String> xLabel = new ArrayList<>();
            List<Float> yValue = new ArrayList<>();
            for(CarChartBean.DataBean bean : data) {
                xLabel.add(bean.getTime());
                yValue.add(bean.mile);
            }
            // Labels and values are added together, so both lists have the same length, as
            // showBarChart needs. Each call makes a new BarChartAssemble that sets up the same
            // chart view again.
            BarChartAssemble.getInstance(barChart).showBarChart(this, xLabel, "", yValue, 0x1cffe9e9, 0xffffdcd5, 0x00fd6947);
        }
    }

    //记录开始时间
    private void recordData(boolean start) {
        //start为true时清零，否则取当前选中的时间
        beginRecord = start ? 0 : selectDate.getTime();
    }

    //更改ui
    private void modifyUi(boolean start, View customView) {
        // Views are looked up from customView on each call; the begin and end handlers and the
        // confirm handler all pass the same customView in.
        TextView tvStart = customView.findViewById(R.id.tv_begin);
        TextView tvEnd = customView.findViewById(R.id.tv_end);
        Button btnConfirm = customView.findViewById(R.id.btn_query);
        View vStart = customView.findViewById(R.id.tab_begin);
        View vEnd = customView.findViewById(R.id.tab_end);

        int startColorId = 0xff29282c;
        int endColorId = 0xffa9a9ab;
        int VIEW_START = View.VISIBLE;
        int VIEW_END = View.INVISIBLE;

        // true highlights the begin tab and disables confirm; false highlights the end tab and
        // enables it, so a query needs a tap on end first.
        if (!start) {
            startColorId = 0xffa9a9ab;
            endColorId = 0xff29282c;
            VIEW_START = View.INVISIBLE;
            VIEW_END = View.VISIBLE;
        }
        btnConfirm.setEnabled(!start);
        tvStart.setTextColor(startColorId);
        tvEnd.setTextColor(endColorId);
        vStart.setVisibility(VIEW_START);
        vEnd.setVisibility(VIEW_END);
    }

    //判断是否需要显示展开按钮
    public int startTextLine = 0;
    /**
     * The expand flags start collapsed and flip on each click of their unfold control.
     */
    public boolean expand1 = false;
    public int locationTextLine = 0;
    public boolean expand2 = false;

    private void setTextViewInfo() {
        // Line counts are only known after layout, so a one-shot layout listener measures the line
        // count and removes itself on its first call.
        tvStart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvStart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //获取TextView行数
                startTextLine = tvStart.getLineCount();
                //当行数大于一行，展示展开更多按钮
                if (startTextLine > 1) {
                    //展示展开按钮
                    tvUnfold1.setVisibility(View.VISIBLE);
                    //只显示一行
                    tvStart.setMaxLines(1);
                } else {
                    //隐藏展开按钮
                    tvUnfold1.setVisibility(View.INVISIBLE);
                }
            }
        });
        tvLocation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvLocation.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //获取TextView行数
                locationTextLine = tvLocation.getLineCount();
                //当行数大于一行，展示展开更多按钮
                if (locationTextLine > 1) {
                    //展示展开按钮
                    tvUnfold2.setVisibility(View.VISIBLE);
                    //只显示一行
                    tvLocation.setMaxLines(1);
                } else {
                    //隐藏展开按钮
                    tvUnfold2.setVisibility(View.INVISIBLE);
                }
            }
        });

        //展开按钮添加监听
        tvUnfold1.setOnClickListener(v -> {
            // Expanding animates from one line to the measured count, and collapsing animates
            // back.
            if (!expand1) {
                //展开行
                tvUnfold1.setText("收起");
                animTextLines(tvStart, 1, startTextLine);
            } else {
                tvUnfold1.setText("展开");
                animTextLines(tvStart, startTextLine, 1);
            }
            expand1 = !expand1;
        });
        tvUnfold2.setOnClickListener(v -> {
            if (!expand2) {
                //展开行
                tvUnfold2.setText("收起");
                animTextLines(tvLocation, 1, locationTextLine);
            } else {
                tvUnfold2.setText("展开");
                animTextLines(tvLocation, locationTextLine, 1);
            }
            expand2 = !expand2;
        });

    }

    //设置动画
    private void animTextLines(TextView view, int begin, int end) {
        ValueAnimator va = new ValueAnimator();
        // Animates max lines as whole numbers over 300 ms, e.g. 1 to 4 steps the visible lines
        // through 2 and 3.
        va.setIntValues(begin, end);
        va.setDuration(300);
        va.addUpdateListener(animation -> {
            //设置逐行增加
            view.setMaxLines(((Integer) va.getAnimatedValue()).intValue());
        });
        va.start();
    }
}
