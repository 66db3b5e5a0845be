/*
 * List screen built on one layout with a title, a swipe-to-refresh list, a placeholder, a footer
 * and a retry button, all looked up in initView. Pull-to-refresh, the retry button and load-more
 * all call the subclass's loadData, so that one method serves both the first page and later pages.
 * Items come from createAdapter and clicks go to onItemClick. The loading indicator is the refresh
 * spinner, not the dialog from NDBaseActivity.
 */
package com.nd.truck.ndbase;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;

import ui.loadmore.LoadMoreView;

/**
 * 业务基类——数据列表页面
 * 自定义recyclerview实现（完备的下拉刷新列表加载状态操作）
 * getLayoutId()返回dialog_layout_def_recyclerview
 *
 */
public abstract class NDBaseListActivity<T> extends NDBaseActivity {

    public TextView titleView;
    public RelativeLayout placeholderLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * 内容布局
     */
    public LinearLayout contentLayout;

    /**
     * 底部布局
     */
    public LinearLayout footerLayout;

    /**
     * 重试
     */
    public Button retryButton;

    /**
     * 列表适配器
     */
    public BaseQuickAdapter adapter;

    /**
     * 布局
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.dialog_layout_def_recyclerview;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        placeholderLayout = (RelativeLayout) findViewById(R.id.layout_placeholder);
        recyclerView = (RecyclerView) findViewById(R.id.list_data);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.layout_refresh);
        contentLayout = (LinearLayout) findViewById(R.id.lay_content);
        footerLayout = (LinearLayout) findViewById(R.id.layout_footer);
        retryButton = (Button) findViewById(R.id.bun_retry);

        // Each view is null-checked, so a subclass whose layout lacks one only loses that view's
        // behavior.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::refreshData);
        }

        if (recyclerView != null) {
            setupRecyclerView(recyclerView);
        }

        ImageView ivBack = (ImageView) findViewById(R.id.iv_top_back);
        if (ivBack != null) {
            // The back arrow calls handleBackPress, which passes the press to the fragment
            // delegate.
            ivBack.setOnClickListener(view -> handleBackPress());
        }
        if (retryButton != null) {
            retryButton.setOnClickListener(view -> refreshData());
        }
    }

    /**
     * 创建列表适配器
     *
     * @return
     */
    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /**
     * 设置recyclerview
     * <p>
     * recyclerview
     */
    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // createAdapter is called once per setupRecyclerView call, and the result is kept in
        // adapter for subclasses to fill.
        this.adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // Load-more calls loadData, the same method that refresh uses, so a subclass has to tell a
        // fresh load from a next page by its own state.
        this.adapter.setOnLoadMoreListener(this::loadData, recyclerView);
        this.adapter.b();
        this.adapter.setLoadMoreView(new LoadMoreView());
        this.adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * item list点击事件处理
     *
     * @param baseQuickAdapter
     * @param view
     * @param position
     */
    public abstract void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position);

    /**
     * 加载数据，这里一般调用http的api
     */
    public abstract void loadData();

    /**
     * 重试操作
     */
    public void refreshData() {
        loadData();
    }



    /**
     * Both overrides drive only the refresh spinner. No loading dialog is shown, and nothing
     * happens when the layout has no refresh view.
     */
    @Override
    public void showLoading() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
