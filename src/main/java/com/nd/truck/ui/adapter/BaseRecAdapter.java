/*
 * Generic RecyclerView adapter base that leaves holder creation and binding to subclasses through
 * createViewHolder and bindItem, while it counts rows from items and wires up clicks. Each new
 * holder passes through bindClickListeners once inside onCreateViewHolder, so listeners must be
 * assigned before holders are created; holders made earlier keep whatever listeners existed then.
 * Clicks report the holder's layout position at click time, not the position it had at bind.
 */
package com.nd.truck.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecAdapter<T, K extends BaseRecViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * Backing list; getItemCount treats null as zero rows, while onBindViewHolder reads it
     * directly.
     */
    public List<T> items;

    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    public OnItemClickListener getOnItemClickListener() { return this.onItemClickListener; }

    public OnItemLongClickListener getOnItemLongClickListener() { return this.onItemLongClickListener; }
    /**
     * Forces the item view to full width and content height, then attaches click and long-click
     * handlers only for the listeners present at this moment; a null holder or item view is
     * skipped.
     */
    public final void bindClickListeners(final K holder) {
        if (holder == null) {
            return;
        }
        final View itemView = holder.itemView;
        if (itemView == null) {
            return;
        }
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getOnItemClickListener() != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read on every click, so a moved or recycled holder
                    // reports the row it currently shows.
                    getOnItemClickListener().onItemClick(BaseRecAdapter.this, view, holder.getLayoutPosition());
                }
            });
        }
        if (getOnItemLongClickListener() != null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return getOnItemLongClickListener().onItemLongClick(BaseRecAdapter.this, view, holder.getLayoutPosition());
                }
            });
        }
    }

    public abstract K createViewHolder();

    public abstract void bindItem(K holder, T item, int position);

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getContext();
        K holder = createViewHolder();
        bindClickListeners(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        bindItem(holder, items.get(position), position);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseRecAdapter adapter, View view, int position);
    }
}
