/*
 * List screen built on BaseListActivity. The base class owns recyclerView and takes its adapter
 * from createAdapter. This class sets the title, lays the list out as a two-column staggered grid
 * of CircleAdapter cards, and starts the first load.
 */
package com.nd.truck.test;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.commonlibrary.base.BaseListActivity;
import com.nd.truck.data.network.bean.FlowItem;

import app.contract.ServiceContract;

public class TestListActivity extends BaseListActivity<FlowItem, TestPresenter> implements ServiceContract {

    @Override
    public BaseQuickAdapter createAdapter() {
        // A new CircleAdapter is returned on each call.
        return new CircleAdapter();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        setTitleText("测试");
        // Two vertical columns, matching the half-screen card width CircleAdapter computes.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter(this);
    }

}
