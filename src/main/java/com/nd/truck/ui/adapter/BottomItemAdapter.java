/*
 * Single-choice text list: each row shows one string, the row equal to selectedItem is colored
 * blue and the others gray, and the final row hides its divider. Tapping a row stores that string
 * as the selection, reports its position to onItemSelectListener and redraws every row so the
 * highlight moves.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.StringUtils;

import com.nd.truck.R;
import java.util.ArrayList;
import java.util.List;

public class BottomItemAdapter extends RecyclerView.Adapter<BottomItemAdapter.ViewHolder> {

    public List<String> items = new ArrayList<>();
    /**
     * Matched by string equality, so if items holds duplicates every equal row is highlighted
     * together.
     */
    public String selectedItem;
    public OnItemSelectListener onItemSelectListener;

    public BottomItemAdapter(Context context) {
    }

    public List<String> getItems() {
        return items;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public void setSelectedItem(String selectedItem){this.selectedItem = selectedItem;}

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // isNullStr is checked first so a null selection never reaches equals; with nothing
        // selected every row is gray.
        if (!StringUtils.isNullStr(selectedItem)&&selectedItem.equals(items.get(position))){
            holder.textView.setTextColor(Color.parseColor("#1E6EFF"));
        } else {
            holder.textView.setTextColor(Color.parseColor("#4A4A4A"));
        }
        holder.textView.setText(items.get(position));
        // Example: with three items only position 2 hides its divider; a one-item list hides it at
        // position 0.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; notifyDataSetChanged rebinds all
                // rows, repainting both the old and the new highlight.
                selectedItem = items.get(position);
                onItemSelectListener.onItemSelected(position);
                notifyDataSetChanged();
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item);
            divider = itemView.findViewById(R.id.views);
        }
    }

    public interface OnItemSelectListener{
        void onItemSelected(int position);
    }
}
