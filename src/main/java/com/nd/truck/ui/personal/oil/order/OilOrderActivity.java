/*
 * Shows the user's oil orders as a paged pull-to-refresh list and opens a detail screen for a
 * tapped order. initView builds the list and adapter, then calls onRefresh to request page 1. The
 * presenter answers through showOrders or showOrderEmpty. The page field is shared by all of
 * these: onRefresh resets it to 1, onLoadMore raises it before the request, and the callbacks read
 * it to decide whether to replace rows, append rows or step back.
 */
package com.nd.truck.ui.personal.oil.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.OilOrderResponse;
import com.nd.truck.ui.adapter.OilOrderAdapter;
import com.nd.truck.ui.personal.oil.orderdetails.OilOrderDetailsActivity;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

import app.personal.presenter.oil.order.OilOrderPresenter;
import app.personal.presenter.oil.order.OilOrderView;

import java.util.ArrayList;
import java.util.List;

public class OilOrderActivity extends BaseActivity<OilOrderPresenter> implements OilOrderView, PullLoadMoreRecyclerView.OnPullLoadMoreListener {

    @BindView(R.id.pullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.btn_refresh)
    public Button btnRefresh;
    @BindView(R.id.ll_network_error)
    public LinearLayout llNetworkError;
    @BindView(R.id.tv_empty_content)
    public TextView tvEmptyContent;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;

    /**
     * This is the same list instance handed to the adapter in initView, so callbacks change it in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    public List<OilOrderResponse.Order> orders;
    public OilOrderAdapter adapter;
    /**
     * Page of the most recent request, set before the request goes out. Example: a refresh sets 1,
     * then two load-mores make it 3.
     */
    public int page = 1;

    /**
     * Called only after data arrives. It shows the empty layout when no rows remain and always
     * hides the network error view.
     */
    public final void refreshEmptyState() {
        int showEmpty = (orders == null || orders.isEmpty()) ? View.VISIBLE : View.GONE;
        llEmpty.setVisibility(showEmpty);
        llNetworkError.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.btn_refresh})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Retrying from the error view starts again from page 1 rather than repeating the
            // failed page.
            case R.id.btn_refresh:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public OilOrderPresenter createPresenter() {
        return new OilOrderPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_oil_order;
    }

    @Override
    public void initView() {
        super.initView();
        mPullLoadMoreRecyclerView.initLayout();
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        // The list must exist before the adapter is built and before onRefresh runs, because
        // showOrders writes into it.
        orders = new ArrayList<>();
        adapter = new OilOrderAdapter(orders);
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        // The tapped position i indexes orders directly, which lines up with the adapter's rows
        // because both hold one shared list.
        adapter.a((BaseQuickAdapter.i_2) (adapter, view, i) -> {
            if (orders != null && !orders.isEmpty()) {
                OilOrderResponse.Order order = orders.get(i);
                Intent intent = new Intent(this, OilOrderDetailsActivity.class);
                // The key "order" must match the one OilOrderDetailsActivity reads with
                // getParcelableExtra.
                intent.putExtra("order", order);
                startActivity(intent);
            }
        });
        // The first load runs only after the list, adapter and listener are in place, so its
        // result has somewhere to go.
        onRefresh();
    }

    @Override
    public void showOrderEmpty() {
        // The error view appears only when nothing is on screen, so a failed load-more leaves the
        // rows already shown visible.
        if (orders.isEmpty()) {
            llNetworkError.setVisibility(View.VISIBLE);
        }
        llEmpty.setVisibility(View.GONE);
        // A failed load-more steps the page back so the same page is requested again.
        if (page > 1) {
            page = page - 1;
        }
        // Ends the refresh or load-more indicator on the failure path too; otherwise the list
        // would stay in its loading state.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void showOrders(List<OilOrderResponse.Order> list) {
        // Page 1 replaces the rows and later pages append. Example: a refresh returns 10 orders,
        // then page 2 adds 10 more for 20 rows.
        if (1 == page) {
            orders.clear();
        }
        orders.addAll(list);
        adapter.notifyDataSetChanged();
        refreshEmptyState();
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        page = 1;
        showLoading();
        // Requests use a fixed page size of 10.
        presenter.loadOilOrders(page, 10);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so showOrders sees a value above 1 and appends
        // rather than clearing.
        page = page + 1;
        showLoading();
        presenter.loadOilOrders(page, 10);
    }
}
