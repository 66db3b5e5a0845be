/*
 * Shows the help list in a pull-to-refresh recycler and forwards every refresh or load-more
 * request to a HelpListCallback set by the host; the fragment loads nothing itself. A refresh can
 * come from the refresh button, a pull gesture, or a HelpListRefreshEvent posted on RxBus.
 * onResume also refreshes while the adapter is empty and AppContext.userInfo is set. Tapping an
 * item opens HelpDetailsActivity with the item under "rescue". actionListener is null-checked at
 * each call site, so triggers that fire before setActionListener are skipped.
 */
package com.nd.truck.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nd.commonlibrary.utils.RxBus;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.HelpListResponse;
import com.nd.truck.model.HelpListRefreshEvent;
import com.nd.truck.ui.adapter.HelpMainAdapter;
import com.nd.truck.ui.help.HelpDetailsActivity;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

import io.reactivex.disposables.Disposable;

/**
 * 帮助中心Fragment
 */
public class CenterHelpFragment extends Fragment {
    /**
     * Subscribed in initViews, which disposes any earlier one, and disposed in onDestroy, not when the view is destroyed.
     */
    public Disposable refreshSubscription;
    /**
     * Set through setActionListener; while it is null, every refresh and load-more trigger does
     * nothing.
     */
    public HelpListCallback actionListener;

    /**
     * Inflated in onCreateView before initViews runs, since initViews finds every child view
     * through it.
     */
    public View rootView;
    public LinearLayout emptyLayout, loadingLayout;
    public PullLoadMoreRecyclerView pullLoadRecyclerView;
    public HelpMainAdapter helpAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_center_help, container, false);
        initViews();
        return rootView;
    }

    public void setActionListener(HelpListCallback listener) {
        actionListener = listener;
    }

    /**
     * Runs on each view creation, so a recreated view gets a new adapter and a new bus
     * subscription.
     */
    @SuppressLint("AutoDispose")
    public final void initViews() {
        pullLoadRecyclerView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.recycler_view);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);

        rootView.findViewById(R.id.refresh_btn).setOnClickListener(v -> {
            if (actionListener != null)
                actionListener.refreshList();
        });

        helpAdapter = new HelpMainAdapter(getActivity());

        // A single-column staggered grid, so items form one vertical list.
        pullLoadRecyclerView.setStaggeredGridLayout(1);

        pullLoadRecyclerView.setAdapter(helpAdapter);
        pullLoadRecyclerView.setOnPullLoadMoreListener(new HelpPullListener());

        helpAdapter.setItemClickListener(new HelpMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HelpListResponse.HelpItem item) {
                // Taps are ignored while the adapter holds no items.
                if (helpAdapter.getHelpItems().isEmpty()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), HelpDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("rescue", item);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        // Disposing the earlier subscription leaves one live bus listener per fragment, so one
        // posted event triggers a single refresh.
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
        // Bus errors are swallowed by the empty handler; under RxJava an error still ends the
        // stream, so later events are not received.
        refreshSubscription = RxBus.getRxBus().toEvent(HelpListRefreshEvent.class)
                .subscribe(helpListRefreshEvent -> {
                    if (actionListener != null) {
                        actionListener.refreshList();
                    }
                }, throwable -> {

                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint is true unless the host has set it to false, so a hidden page in a
        // pager skips this refresh.
        if (this.getUserVisibleHint()) {//界面能被看见

            // The automatic refresh runs only while nothing is loaded, so returning to a filled
            // list keeps its contents.
            if (helpAdapter != null && helpAdapter.getHelpItems().size() == 0) {
                if (actionListener != null && AppContext.userInfo != null) {
                    actionListener.refreshList();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
    }

    /**
     * loadMore comes only from the pull-up gesture; the refresh button, bus events, resume and
     * pull-down all use refreshList.
     */
    public interface HelpListCallback {
        void loadMore();

        void refreshList();
    }

    /**
     * Only forwards gestures; it does not end the loading indicator itself.
     */
    public class HelpPullListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

        @Override
        public void onRefresh() {
            if (actionListener != null)
                actionListener.refreshList();
        }

        @Override
        public void onLoadMore() {
            if (actionListener != null)
                actionListener.loadMore();
        }
    }

}
