/*
 * Horizontal strip of recommended topics: each card shows a title, a participant count and a
 * nested horizontal list of up to three avatars through TopicProfileAdapter. The last card gets a
 * 10dp right margin so the strip ends with spacing. Taps pass the topic and its position to
 * onTopicClickListener, or show a toast asking for a refresh when none is set. context, topics and
 * the listener are public fields with no constructor, so callers assign them before the list is
 * shown.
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

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UIUtils;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.TopicListResponse;

import java.util.List;

public class CircleRecommendTopicAdapter extends RecyclerView.Adapter<CircleRecommendTopicAdapter.ViewHolder> {

    /**
     * Used only to build each card's LinearLayoutManager.
     */
    public Context context;
    public List<TopicListResponse.TopicItem> topics;
    public OnTopicClickListener onTopicClickListener;

    @Override
    public int getItemCount() {
        // A null or empty topic list both give zero cards.
        if (topics == null || topics.isEmpty()) return 0;
        return topics.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_recommend_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleText.setText(topics.get(position).getTitle());
        // The count is followed by a Chinese phrase saying that many truck drivers are taking
        // part.
        holder.countText.setText(topics.get(position).getNumber() + "位卡友正在参加");

        // A fresh layout manager and adapter are set on every bind, so a recycled card never keeps
        // the previous topic's avatars.
        holder.userRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // show at most three participant avatars
        TopicProfileAdapter topicProfileAdapter;
        // Example: a topic with five users passes subList(0, 3), the first three; with two users
        // the whole list is passed.
        if (topics.get(position).getUserList().size() > 3) {
            topicProfileAdapter = new TopicProfileAdapter(topics.get(position).getUserList().subList(0,3));
        } else {
            topicProfileAdapter = new TopicProfileAdapter(topics.get(position).getUserList());
        }

        holder.userRecyclerView.setAdapter(topicProfileAdapter);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) (holder.container.getLayoutParams());
        // Non-last cards are reset to 0 because a recycled card may still carry the 10dp margin
        // from being last.
        if (position == topics.size() - 1) {
            layoutParams.rightMargin = UIUtils.dp2Px(10.0F);
        } else {
            layoutParams.rightMargin = 0;
        }
        holder.container.setLayoutParams(layoutParams);
        holder.itemView.setOnClickListener(v -> {
            if (onTopicClickListener != null) {
                onTopicClickListener.onTopicClick(topics.get(position), position);
            } else {
                ToastUtils.showShort("请刷新数据");
            }

        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView tagText;
        public TextView countText;
        public RecyclerView userRecyclerView;
        public RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_topic_title);
            countText = itemView.findViewById(R.id.tv_topic_label);
            tagText = itemView.findViewById(R.id.tv_enter);
            userRecyclerView = itemView.findViewById(R.id.rv_item_topic);
            container = itemView.findViewById(R.id.rl_parent);
        }
    }


    public interface OnTopicClickListener {
        void onTopicClick(TopicListResponse.TopicItem topic, int position);
    }
}
