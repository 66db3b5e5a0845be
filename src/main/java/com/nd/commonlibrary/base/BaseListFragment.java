/*
 * Base for list fragments with pull-to-refresh and paged loading. onCreateView replaces the
 * presenter, builds the view through createView, binds it, looks up the list, refresh, empty and
 * error views by id, wires refresh and retry, sets up the RecyclerView and calls initView.
 * Pull-to-refresh, the retry button and the adapter's load callback each lead to the subclass
 * loadData. Fragment lifecycle callbacks are also passed on to a delegate.
 */
package com.nd.commonlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.commonlibrary.R;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ToastUtils;

import ui.contract.Destroyable;
import ui.contract.LoadingView;
import ui.loadmore.LoadMoreView;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import n.a.a.c;
import n.a.a.e_2;

/**
 * 带有下拉刷新和加载更多的列表Fragment
 * <p>
 *
 * @param <T> item的javabean
 */

public abstract class BaseListFragment<T, P extends Destroyable> extends Fragment implements LoadingView, c{

    public final e_2 delegate = new e_2(this);
    @Nullable
    public P presenter;
    /**
     * This is set in onAttach(Activity) from the delegate, after the activity has been handed to
     * it.
     */
    public FragmentActivity activity;
    public Unbinder unbinder;
    public SwipeRefreshLayout swipeRefreshLayout;
    public BaseQuickAdapter adapter;
    public LinearLayout networkErrorLayout;
    public LinearLayout emptyLayout;
    public Button refreshButton;
    public RecyclerView recyclerView;
    /**
     * The view returned by createView, and the by-id lookups search inside it.
     */
    public View rootView;




    public abstract P createPresenter();

    //初始化adapter
    public abstract BaseQuickAdapter createAdapter();
    //加载数据
    public abstract void loadData();
    /**
     * 点击事件
     */
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int i);

    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    public abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * Both refresh paths and the adapter's load callback call loadData and then log the same
     * message.
     */
    public void onRefresh() {
        loadData();
        LogUtil.e("getData()");
    }

    public void initRecyclerView(RecyclerView recyclerView) {
        // The layout manager is set on the parameter, while the adapter and the load callback use
        // the recyclerView field. onCreateView passes that field, so both refer to the same list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = createAdapter();
        this.recyclerView.setAdapter(adapter);
        adapter.a(new BaseQuickAdapter.k_2() {
            @Override
            public void P() {
                loadData();

                LogUtil.e("getData()");
            }
        }, this.recyclerView);

        adapter.a(new LoadMoreView());
        adapter.b();
        // The method reference adapts onItemClick to the click listener, and the adapter it
        // receives is the callback's argument.
        adapter.a((BaseQuickAdapter.i_2) this::onItemClick);
    }

    @Override
    public void showLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(@NonNull String msg) {
        ToastUtils.showShort(msg);

    }

    @Override
    public void onAttach(Context context) {
        // The super call reaches onAttach(Activity) below when the host is an Activity, and that
        // is how the delegate and the activity field get set.
        super.onAttach(context);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        delegate.a(activity);
        // This is read only after delegate.a(activity) above, so the delegate already has the
        // activity.
        this.activity = delegate.b();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each view creation calls createPresenter again and replaces the field. The previous one is
        // destroyed first; the last one reaches presenter.onDestroy in onDestroy.
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = createPresenter();
        rootView = createView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // The lookups run on rootView because getView() is still null until this method returns. A
        // missing id leaves its field null, and the checks below skip it.
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        this.swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl);
        this.networkErrorLayout = (LinearLayout) rootView.findViewById(R.id.ll_network_error);
        this.emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        this.refreshButton = (Button) rootView.findViewById(R.id.btn_refresh);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    BaseListFragment.this.onRefresh();//加载数据
                }
            });
        }
        if (recyclerView !=null) {
            // initRecyclerView creates the adapter, so adapter stays null when the layout has no
            // list view.
            initRecyclerView(recyclerView);
        }

        if (refreshButton != null) {
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }

        // initView runs before the view is returned, so it sees rootView, the looked-up views and
        // the adapter, but getView() is still null here.
        initView(savedInstanceState);
        return rootView;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreateView, not here, so it is null until the first view
        // is created.
        delegate.b(savedInstanceState);
    }
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return delegate.a(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.a(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // unbinder is assigned only in onCreateView, so it stays null if the view was never
        // created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The delegate is released after the unbind and before the framework onDestroy, and the
        // presenter is destroyed last.
        delegate.n();
        super.onDestroy();

        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
    }

    @Override
    public void onDestroyView() {
        // The delegate is told before the framework removes the view. rootView and the looked-up
        // fields keep their values until the next onCreateView.
        delegate.o();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.a(hidden);
    }
    @Override
    public void onPause() {
        super.onPause();
        delegate.p();
    }
    @Override
    public void onResume() {
        super.onResume();
        delegate.q();
    }

    @Override
    public final boolean o() {
        return delegate.k();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        delegate.b(isVisibleToUser);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.e(outState);
    }

    /**
     * These short-named methods implement the c interface. Each one either returns delegate or
     * passes its call and arguments to delegate unchanged.
     */
    @Override
    public e_2 i() {
        return delegate;
    }

    @Override
    public FragmentAnimator g() {
        return delegate.m();
    }

    @Override
    public void a(int requestCode, int resultCode, Bundle bundle) {
        delegate.a(requestCode, resultCode, bundle);
    }

    @Override
    public void a(Bundle bundle) {
        delegate.c(bundle);
    }

    @Override
    public void b(@Nullable Bundle bundle) {
        delegate.d(bundle);
    }

    @Override
    public void A() {
        delegate.r();
    }

    @Override
    public void B() {
        delegate.s();
    }


}
