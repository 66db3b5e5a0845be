/*
 * Shows a list of plain strings and hands the tapped string to a listener. setItems replaces the
 * list reference and redraws every row. Until it is called, the count is zero and nothing is
 * bound.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import java.util.List;

// Adapter class 用于RecyclerView
public class SearchRecyclerViewAdapter extends RecyclerView.Adapter<SearchRecyclerViewAdapter.ViewHolder> {

    public List<String> items;
    public OnItemClickListener onItemClickListener;

    /**
     * The context argument is not kept; views are inflated from the parent's context instead.
     */
    public SearchRecyclerViewAdapter(Context context) {
    }

    // 设置监听器方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    // ViewHolder 类
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_search_item);
        }

    }

    public void setItems(List<String> items) {
        // The list is kept by reference, so later edits by the caller show only after another
        // notify call.
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (items == null){
            return;
        }

        holder.textView.setText(items.get(position));

        // 设置点击监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, and reads the string from
                // items at the moment of the tap.
                onItemClickListener.onItemClick(items.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItems is
        // called.
        return items == null ? 0 : items.size();
    }

    // 点击监听器接口
    public interface OnItemClickListener {
        void onItemClick(String item);
    }
}
