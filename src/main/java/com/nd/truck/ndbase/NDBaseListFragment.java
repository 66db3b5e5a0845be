/*
 * Fragment form of the list base. onCustomViewCreated looks up the list, refresh view, header,
 * footer and retry button in the root view and wires them up, and pull-to-refresh, retry and
 * load-more all call the subclass's loadData. Loading shows as the refresh spinner, and each load
 * request is logged.
 */
package com.nd.truck.ndbase;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.truck.R;

import ui.loadmore.LoadMoreView;

/**
 * @Describe: 列表fragment基类
 *
 */
public abstract class NDBaseListFragment<T> extends NDBaseFragment {

    /**
     * Set from createAdapter in setupRecyclerView. It stays null until the view is created, or for
     * good when the layout has no list.
     */
    public BaseQuickAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * header内容
     */
    public LinearLayout headerLayout;

    /**
     * 底部布局
     */
    public LinearLayout footerLayout;

    /**
     * 重试
     */
    public Button retryButton;

    @Override
    public int getLayoutId() {
        return R.layout.list_common_presenter_fragment_layout;
    }

    /**
     * 初始化控件并设置recyclerview等变量
     * @param rootView
     */
    @Override
    public void onCustomViewCreated(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list_data);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_refresh);
        headerLayout = (LinearLayout) rootView.findViewById(R.id.lay_content);
        footerLayout = (LinearLayout) rootView.findViewById(R.id.layout_footer);
        retryButton = (Button) rootView.findViewById(R.id.bun_retry);

        // Each view is optional, and a missing one only skips its own wiring.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::refreshData);
        }

        if (recyclerView != null) {
            setupRecyclerView(recyclerView);
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(view -> refreshData());
        }

    }

    /**
     * 设置list view
     *
     * @param recyclerView
     */
    public void setupRecyclerView(RecyclerView recyclerView) {
        // The adapter is attached to the recyclerView field, not the parameter. This relies on
        // onCustomViewCreated having set the field to the same view before this call.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = createAdapter();
        this.recyclerView.setAdapter(adapter);
        // Next-page loads reuse loadData, the same as refresh, and each call is logged.
        adapter.setOnLoadMoreListener(() -> {
            loadData();
            LogUtil.e("getData()");
        }, this.recyclerView);
        this.adapter.setLoadMoreView(new LoadMoreView());
        adapter.b();
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * 创建适配器
     *
     * @return
     */
    public abstract BaseQuickAdapter createAdapter();

    /**
     * 刷新
     */
    public void refreshData() {
        // Adds no paging reset of its own; it only calls loadData and logs.
        loadData();
        LogUtil.e("getData()");
    }

    /**
     * 加载数据，必须写
     */
    public abstract void loadData();

    /**
     * item点击事件处理
     *
     * @param baseQuickAdapter
     * @param view
     * @param position
     */
    public abstract void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position);


    /**
     * 加载提示
     */
    @Override
    public void showLoading() {
        // The spinner shows only when the layout has a refresh view. Otherwise showLoading and
        // hideLoading do nothing.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * 隐藏
     */
    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
