/*
 * Fragment form of the test list on BaseListFragment. It supplies a TestPresenter and a
 * CircleAdapter, lays the base class's recyclerView out as a two-column staggered grid and starts
 * the first load. Tapping a card shows that card's title as a short toast.
 */
package com.nd.truck.test;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.commonlibrary.base.BaseListFragment;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.FlowItem;

import app.contract.ServiceContract;

public class TestListFragment extends BaseListFragment<FlowItem, TestPresenter> implements ServiceContract {


    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter(this);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // A new adapter is returned on each call.
        return new CircleAdapter();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, and an out-of-range position throws.
        ToastUtils.showShort(((FlowItem) adapter.getData().get(position)).getTitle());

    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // Two vertical columns match the half-screen card width CircleAdapter uses for image
        // height.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        loadData();
    }

}
