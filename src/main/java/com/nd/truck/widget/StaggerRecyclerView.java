/*
 * A RecyclerView that asks its listener for more data when a downward scroll of a
 * StaggeredGridLayoutManager list nears the end. The loading flag is set when a request fires and
 * blocks further requests until something sets it back to false. Only the XML-inflation
 * constructor exists.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

@SuppressWarnings({ "all", "AlibabaUndefineMagicConstant" }) public class StaggerRecyclerView
    extends RecyclerView {
    public boolean loading = false;

    public OnLoadMoreListener loadMoreListener;

    public StaggerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager li = ((StaggeredGridLayoutManager) manager);
                    // Only the first two spans are read, so the layout must have at least two
                    // spans.
                    int[] lastVisibleItem = li.findLastCompletelyVisibleItemPositions(null);
                    int last = Math.max(lastVisibleItem[0], lastVisibleItem[1]);
                    // Fires only on downward scrolls within six items of the end, e.g. 40 items
                    // with last complete position 34 gives 6.
                    if (!loading && dy > 0 && li.getItemCount() - last <= 6) {
                        loading = true;
                        if (loadMoreListener != null) loadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
