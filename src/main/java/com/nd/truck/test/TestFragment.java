/*
 * Shows FlowItem cards in a two-column staggered grid with pull-to-refresh and load-more. initView
 * wires the pull gesture, the retry button and the adapter's load-more callback to loadData, then
 * loads once. showLoading and hideLoading, from the ServiceContract view interface, drive the
 * refresh spinner.
 */
package com.nd.truck.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.commonlibrary.base.BaseFragment;
import com.nd.truck.R;

import app.contract.ServiceContract;
import ui.loadmore.LoadMoreView;

public class TestFragment extends BaseFragment<TestPresenter> implements ServiceContract {


    @BindView(R.id.tv_empty_content)
    public TextView tvEmptyContent;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.srl)
    public SwipeRefreshLayout srl;
    @BindView(R.id.btn_refresh)
    public Button btnRefresh;
    @BindView(R.id.ll_network_error)
    public LinearLayout llNetworkError;

    public CircleAdapter adapter;


    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated without a parent, so layout attributes on the layout's root element are not
        // applied.
        return inflater.inflate(R.layout.fragment_ui_list, null);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {

        srl.setOnRefreshListener(this::refresh);
        // Two vertical columns, matching the half-screen width CircleAdapter uses to size each
        // card's height.
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CircleAdapter();
        rv.setAdapter(adapter);
        // Scrolling to the end of the list calls loadData again through the recycler view.
        adapter.setOnLoadMoreListener(this::loadData, rv);
        adapter.b();
        adapter.a(new LoadMoreView());
        adapter.a((BaseQuickAdapter.i_2) this::onItemClick);
        // A pull gesture and the retry button both go through refresh.
        if (btnRefresh != null) {
            btnRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refresh();
                }
            });
        }

        loadData();
    }


    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    public final void loadData() {

    }

    /**
     * Refreshing re-runs the same load path used by the first load and by load-more.
     */
    public final void refresh() {
        loadData();
    }


    @Override
    public void hideLoading() {
        // Stops the spinner that a pull gesture or showLoading started.
        srl.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        srl.setRefreshing(true);
    }


}
