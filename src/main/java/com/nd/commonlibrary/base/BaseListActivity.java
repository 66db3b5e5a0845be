/*
 * Base for list screens with pull-to-refresh and paged loading. onCreate inflates and binds the
 * layout, looks up the title, list, refresh, empty and error views by id, and wires the refresh,
 * retry and back actions before initView. Pull-to-refresh and the retry button reset currentPage
 * to 0 and call the subclass loadData, while the adapter callback calls loadData without a reset.
 * The subclass passes each loaded page to setListData, which gives it to the adapter, toggles the
 * empty view and recomputes currentPage from the row count. Loading shows the refresh spinner, not
 * a dialog.
 */
package com.nd.commonlibrary.base;

import android.os.Bundle;
import android.view.InflateException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.R;
import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.commonlibrary.utils.ToastUtils;

import ui.contract.Destroyable;
import ui.contract.LoadingView;
import ui.loadmore.LoadMoreView;

import java.util.Collection;
import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import n.a.a.b;
import n.a.a.d_2;

/**
 * 带下拉刷新和加载更多的列表Activity基类
 * <p/>
 *
 * @param <T> item的javabean
 */
public abstract class BaseListActivity<T, P extends Destroyable> extends AppCompatActivity implements LoadingView, b {
    @Nullable
    public P presenter;
    public Unbinder unbinder;
    /**
     * At 0, the next setListData treats its data as the first page. After each setListData it
     * holds the number of full pages counted from the adapter's rows.
     */
    public int currentPage = 0;
    public TextView titleView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout networkErrorLayout;
    public LinearLayout emptyLayout;
    public Button refreshButton;
    public BaseQuickAdapter adapter;
    public int pageSize = 10;
    public RecyclerView recyclerView;
    public RelativeLayout titleLayout;
    public final d_2 delegate = new d_2(this);

    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.acticity_list;
    }

    //初始化控件
    public abstract void initView(@Nullable Bundle savedInstanceState);

    //初始化adapter
    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    //加载数据
    public abstract void loadData();

    //创建p
    public abstract P createPresenter();

    /**
     * 点击事件
     */
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int i);

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 返回数据 检查网络异常
     *
     * @param datas 如果当前页加载的数据小于pagesize，就不能出来加载更多
     */
    public void setListData(List<T> datas) {
        if (networkErrorLayout != null) {
            networkErrorLayout.setVisibility(View.GONE);
        }
        boolean isDataMoreThanSize = false;
        if (datas != null) {
            isDataMoreThanSize = datas.size() >= pageSize;
        }
        // maxPage is taken from currentPage before the recount below. A full page adds 2 to it,
        // and a null or short page adds nothing.
        int maxPage = currentPage;
        if (isDataMoreThanSize) maxPage = currentPage + 2;

        adapter.s();
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }
        // When currentPage is 0 the List overload is used, and any later page uses the Collection
        // overload.
        if (currentPage == 0) {
            adapter.a(datas);
        } else {
            adapter.a((Collection) datas);
        }

        //页面展示设置
        if (adapter.c().size() == 0 && emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }

        // Integer division counts only full pages: 25 rows with pageSize 10 give 2.
        currentPage = adapter.c().size() / pageSize;
        // Example with pageSize 10: a first page of 10 rows gives maxPage 2, and if the row count
        // becomes 10 then currentPage is 1 and the call is skipped. A later page of 3 rows at
        // currentPage 1 gives maxPage 1, and 13 rows give currentPage 1, so adapter.a(false) runs.
        if (currentPage >= maxPage) {
            adapter.a(false);
        }
    }

    /**
     * 加载中
     */
    @Override
    public void showLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * 隐藏
     */
    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 显示错误
     */
    @Override
    public void showError(@NonNull String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注入presenter
        presenter = createPresenter();
        try {
            int layoutId = getLayoutId(savedInstanceState);
            if (layoutId != 0) {
                setContentView(layoutId);
                //设置状态栏颜色
                StatusBarUtil.setColor(this,getResources().getColor(R.color.white));
                StatusBarUtil.setLightMode(this);//字体图标变色
                unbinder = ButterKnife.bind(this);//在setContent之后bind
            }


        } catch (Exception e) {
            // Only inflation errors escape. Other errors are printed, so the lookups and initView
            // below still run, and the looked-up views may then be null.
            if (e instanceof InflateException) {
                throw e;
            }
            e.printStackTrace();
        }
        delegate.a(savedInstanceState);
        // The views are looked up by id after setContentView. An id missing from the layout leaves
        // its field null, and the checks below allow for that.
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        this.networkErrorLayout = (LinearLayout) findViewById(R.id.ll_network_error);
        this.emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        this.refreshButton = (Button) findViewById(R.id.btn_refresh);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    BaseListActivity.this.onRefresh();
                }
            });
        }
        if (recyclerView !=null) {
            // initRecyclerView creates the adapter, so adapter stays null when the layout has no
            // list view.
            initRecyclerView(recyclerView);
        }
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressedSupport();
                }
            });
        }

        if (refreshButton != null) {
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
        // initView comes last, so subclasses see the looked-up views, the adapter and the
        // listeners already in place.
        initView(savedInstanceState);
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseListActivity.this));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // This callback leaves currentPage as setListData left it, for example 1 after a full
        // first page of 10 rows, while both refresh paths reset it to 0.
        adapter.a(() -> {
            loadData();
        }, recyclerView);
        adapter.b();
        adapter.a(new LoadMoreView());
        // The lambda's adapter parameter is the one the callback passes in, and it shadows the
        // adapter field.
        adapter.a((BaseQuickAdapter.i_2) (adapter,view,position) ->{
            onItemClick(adapter, view, position);

        });
    }

    public void onRefresh() {
        // Resetting currentPage before loadData makes the next setListData take the first-page
        // branch.
        currentPage = 0;

        loadData();
    }

    public void refreshEmptyState() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }

        // With rows present, only adapter.t() runs. With no rows, the network error view is shown.
        // The empty view stays hidden in both cases.
        if (adapter.c().size()>0){
            adapter.t();
        }else  if (networkErrorLayout != null) {
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Release order is the delegate, the framework onDestroy, the unbinder and then the
        // presenter, and both fields are cleared.
        delegate.g();
        super.onDestroy();
        if (unbinder != null && unbinder != Unbinder.EMPTY) unbinder.unbind();
        this.unbinder = null;

        if (presenter != null) presenter.onDestroy();
        this.presenter = null;
    }

    @Override
    public d_2 i() {
        return delegate;
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.b(savedInstanceState);
    }

    @Override
    public FragmentAnimator g() {
        return delegate.f();
    }

    public void onBackPressedSupport() {
        delegate.e();
    }

    @Override
    public FragmentAnimator E0() {
        return delegate.b();
    }

}
