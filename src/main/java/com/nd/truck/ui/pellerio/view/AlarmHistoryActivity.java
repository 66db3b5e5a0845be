/*
 * Lists a vehicle's alarm history with pull-to-refresh and load-more, and opens the detail screen
 * when an alarm is tapped. The car id comes from the "CarId" extra and defaults to 0. The alarms
 * list is shared with the adapter: showAlarmHistory replaces its contents on a fresh load, and
 * appendAlarmHistory adds a page to the end. Every presenter callback ends the pull indicator.
 * Load-more asks for the next page using the timestamp of the last alarm currently shown.
 */
package com.nd.truck.ui.pellerio.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.pellerio.model.AlarmData;
import com.nd.truck.ui.pellerio.view.adapter.AlarmHistoryAdapter;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

import app.pellerio.presenter.AlarmHistoryPresenter;
import app.pellerio.view.AlarmHistoryView;

import java.util.ArrayList;
import java.util.List;

public class AlarmHistoryActivity extends BaseActivity<AlarmHistoryPresenter>
        implements AlarmHistoryView {

    @BindView(R.id.ivAlarmBack)
    public ImageView ivAlarmBack;
    @BindView(R.id.rcAlarmList)
    public PullLoadMoreRecyclerView rcAlarmList;

    /**
     * 0 when the "CarId" extra is missing.
     */
    public long carId;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and must not be
     * reassigned after initView.
     */
    public List<AlarmData.DataBeanAlarm.BeanAlarm> alarms;
    public AlarmHistoryAdapter adapter;

    @Override
    public void initListener() {
        super.initListener();
        ivAlarmBack.setOnClickListener(view -> finish());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_history;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite));
        StatusBarUtil.setLightMode(this);
        carId = getIntent().getLongExtra("CarId", 0);
        alarms = new ArrayList<>();

        adapter = new AlarmHistoryAdapter(AlarmHistoryActivity.this, alarms) {
            @Override
            public void onItemClick(AlarmData.DataBeanAlarm.BeanAlarm dataBeanAlarm) {
                //去往报警详情界面
                Intent intent = new Intent(AlarmHistoryActivity.this, AlarmDetailActivity.class);
                // Only the alarm id is passed, and the detail screen loads everything else itself.
                intent.putExtra("id", dataBeanAlarm.id);
                startActivity(intent);
            }
        };
        //设置recyclerview 为一行1列类型
        rcAlarmList.setStaggeredGridLayout(1);
        rcAlarmList.setAdapter(adapter);
        rcAlarmList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多报警
                if (alarms.isEmpty()) {
                    rcAlarmList.setPullLoadMoreCompleted();
                    return;
                }
                // For example, if the last shown alarm has timestamp T, the next page is requested
                // from T, and its rows arrive through appendAlarmHistory.
                presenter.loadFilteredAlarmHistory(carId, alarms.get(alarms.size() - 1).timeStamp);
            }

            @Override
            public void onRefresh() {
                //重新获取报警信息
                presenter.loadAlarmHistory(carId);
            }
        });

        //加载报警数据
        presenter.loadAlarmHistory(carId);
    }

    @Override
    public void showAlarmHistory(List<AlarmData.DataBeanAlarm.BeanAlarm> data) {
        // A null result keeps the old rows but still ends the refresh spinner.
        if (data != null) {
            alarms.clear();
            alarms.addAll(data);
            adapter.notifyDataSetChanged();
        }
        rcAlarmList.setPullLoadMoreCompleted();

    }

    @Override
    public void appendAlarmHistory(List<AlarmData.DataBeanAlarm.BeanAlarm> data) {
        if (data != null) {
            // Appends after the existing rows, so the last element becomes the paging point for
            // the next load-more.
            alarms.addAll(data);
            adapter.notifyDataSetChanged();
        }
        rcAlarmList.setPullLoadMoreCompleted();
    }

    @Override
    public void showAlarmHistoryEmpty() {
        // An empty result changes no rows; only the spinner stops.
        rcAlarmList.setPullLoadMoreCompleted();
    }

    @Override
    public AlarmHistoryPresenter createPresenter() {
        return new AlarmHistoryPresenter(this);
    }


}
