/*
 * Lists discussion topics with their title and a participant-count line, and puts a check on the
 * topic whose id equals selectedId. Every row but the last gets a divider, and taps are reported
 * by position. setSelectedId only stores the id, so the caller must notify the adapter to redraw
 * the check icons.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.TopicListResponse;

import java.util.ArrayList;
import java.util.List;

public class PublishTopicRecyclerViewAdapter extends RecyclerView.Adapter<PublishTopicRecyclerViewAdapter.ViewHolder> {

    public List<TopicListResponse.TopicItem> items = new ArrayList<>();
    public OnTopicClickListener clickListener;
    /**
     * The default 0 checks no row unless an item has id 0.
     */
    public long selectedId = 0;

    public PublishTopicRecyclerViewAdapter(Context context) {
    }

    public List<TopicListResponse.TopicItem> getItems() {
        return items;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_publish_topic, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Numeric comparison with the item's id; e.g. selectedId 42 checks only the row whose
        // getId() returns 42.
        if (selectedId == items.get(i).getId()) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
        }
        viewHolder.titleText.setText(items.get(i).getTitle());
        // The count is joined to a fixed text suffix by string concatenation, so a count of 12
        // shows as "12" followed by that suffix.
        viewHolder.countText.setText(items.get(i).getNumber() + "人正在讨论");
        // Only the last row, at index size - 1, hides its divider.
        viewHolder.divider.setVisibility(i == items.size() - 1 ? View.GONE : View.VISIBLE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView checkIcon;
        public TextView countText;
        public View divider;
        public ImageView icon;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.item_topic);
            checkIcon = view.findViewById(R.id.item_topic_select);
            icon = view.findViewById(R.id.iv_person_item);
            countText = view.findViewById(R.id.tv_person_item);
            divider = view.findViewById(R.id.view_line);
        }
    }

    public void setClickListener(OnTopicClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnTopicClickListener {
        void onItemClick(int position);
    }
}
