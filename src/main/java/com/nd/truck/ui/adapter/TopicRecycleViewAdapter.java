/*
 * Plain RecyclerView version of the topic list: each row from recycler_topic_list_item shows a
 * participant count, title, description, an avatar strip and a bottom divider. Rows read the
 * public topicItems and context fields, which the owner assigns, since no constructor or setter
 * here does. Taps on the row container reach itemListener when it is set. The avatar strip gets a
 * new horizontal LinearLayoutManager and TopicProfileAdapter on every bind.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.TopicListResponse;

import java.util.List;

public class TopicRecycleViewAdapter extends RecyclerView.Adapter<TopicRecycleViewAdapter.ViewHolder> {

    public Context context;
    public TopicItemClickListener itemListener;
    public List<TopicListResponse.TopicItem> topicItems;

    @Override
    public TopicRecycleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_topic_list_item, parent, false);

        return new TopicRecycleViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TopicRecycleViewAdapter.ViewHolder holder, final int position) {

        // Example: a topic with number 23 shows "23位卡友正在参加".
        holder.countView.setText(topicItems.get(position).getNumber() + "位卡友正在参加");

        holder.titleView.setText(topicItems.get(position).getTitle());
        holder.descriptionView.setText(topicItems.get(position).getDescription());

        // The layout manager is built from the context field on every bind, so that field has to
        // be assigned first.
        holder.userRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.userRecycler.setAdapter(new TopicProfileAdapter(topicItems.get(position).getUserList()));

        // The click handler captures the bind-time position; with a null listener, taps do
        // nothing.
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });

        // Hides the divider only under the last row. With 4 topics, position 3 hides it and
        // positions 0 to 2 show it. Setting it both ways keeps recycled holders correct.
        holder.dividerView.setVisibility(position == topicItems.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before topicItems is
        // assigned.
        return topicItems == null ? 0 : topicItems.size();
    }

    /**
     * Looks up each view once, when the row layout is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemContainer;
        public TextView countView;
        public TextView titleView;
        public TextView descriptionView;
        public RecyclerView userRecycler;
        public View dividerView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemContainer = (RelativeLayout) itemView.findViewById(R.id.topic_item_container);
            titleView = (TextView) itemView.findViewById(R.id.topic_title);
            descriptionView = (TextView) itemView.findViewById(R.id.topic_description);
            countView = (TextView) itemView.findViewById(R.id.topic_count);
            userRecycler = (RecyclerView) itemView.findViewById(R.id.user_profile_recycler);
            dividerView = itemView.findViewById(R.id.bottom_divider);
        }
    }

    public interface TopicItemClickListener {
        void onItemClick(int position);
    }

}
