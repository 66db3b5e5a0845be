/*
 * A single loading flag guards both paths. A pull-to-refresh or an end-of-list scroll sets it and
 * calls the listener, and it stays set until the caller calls setPullLoadMoreCompleted or one of
 * its aliases. hasMore gates only the end-of-list path, so setHasMore(false) stops page requests
 * while refresh still works. Nothing here sets hasMore back to true on refresh.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout. Pulling down asks the listener to refresh; scrolling
 * to the end asks it for the next page while more pages exist. The caller ends either load with
 * setPullLoadMoreCompleted (finishLoading, completeLoading and finishLoad do the same).
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public PullLoadMoreListener listener;
    /**
     * Starts true so the first scroll to the end asks for a page before the caller has reported
     * anything.
     */
    public boolean hasMore = true;
    /**
     * If the caller never ends a load, this stays true and every later refresh and page request is
     * refused.
     */
    public boolean loading;

    public PullLoadMoreRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh while a page is loading is refused, so the two never overlap.
            if (listener == null || loading) {
                // Without this the spinner started by the pull gesture would keep turning, since
                // no listener call will end it.
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            loading = true;
            listener.onRefresh();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Only a downward scroll that reaches the last item asks for the next page.
                if (dy > 0 && !view.canScrollVertically(1) && hasMore && !loading && listener != null) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void initLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setStaggeredGridLayout(int spanCount) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Only shows or hides the spinner; it neither sets loading nor calls the listener.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setPullRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    /**
     * Cleared by the caller when the last page has arrived. A list shorter than the view never
     * scrolls, so it never asks for a page either way.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setIsLoadMore(boolean hasMore) {
        setHasMore(hasMore);
    }

    /**
     * Clears loading for both kinds of load, so one call ends whichever was started, and stops the
     * refresh spinner.
     */
    public void setPullLoadMoreCompleted() {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    public void finishLoading() {
        setPullLoadMoreCompleted();
    }

    public void completeLoading() {
        setPullLoadMoreCompleted();
    }

    public void finishLoad() {
        setPullLoadMoreCompleted();
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Adds nothing to PullLoadMoreListener, so an implementation of either can be passed to
     * setOnPullLoadMoreListener.
     */
    public interface OnPullLoadMoreListener extends PullLoadMoreListener {
    }
}
