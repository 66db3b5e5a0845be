/*
 * Shows topics in rows. Each row has a title, a participant label, a small horizontal list of up
 * to three user profiles and a click action. The topics, context and listener fields are public
 * and assigned from outside, since the class has no constructor or setters. getItemCount treats a
 * null or empty topic list as zero rows, and each bind rebuilds the nested profile list with a new
 * layout manager and TopicProfileAdapter.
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

public class HomeTopicAdapter extends RecyclerView.Adapter<HomeTopicAdapter.ViewHolder> {

    public List<TopicListResponse.TopicItem> topics;
    public Context context;
    public OnTopicClickListener listener;

    public interface OnTopicClickListener {
        void onTopicClick(TopicListResponse.TopicItem topicItem, int position);
    }

    /**
     * No null check on topics is needed here: getItemCount returns 0 while topics is null, so no
     * rows are created.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_topic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(topics.get(position).getTitle());
        // The number is placed in front of a fixed label text, so 12 reads as "12" followed by
        // that label.
        holder.joinCount.setText(topics.get(position).getNumber() + "位卡友正在参加");
        holder.userList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Users are capped at three through subList. Five users show the first three, while two
        // users pass the whole list through unchanged.
        holder.userList.setAdapter(new TopicProfileAdapter(topics.get(position).getUserList().size() > 3 ? topics.get(position).getUserList().subList(0, 3) : topics.get(position).getUserList()));
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.container.getLayoutParams();
        // Only the last row gets a 10dp right margin, converted to pixels. Every other row is
        // reset to 0 so a recycled former last row does not keep the margin.
        layoutParams.rightMargin = position == topics.size() - 1 ? UIUtils.dp2Px(10.0F) : 0;
        holder.container.setLayoutParams(layoutParams);
        // The click lambda captures the bind position. With no listener assigned, a short toast
        // asks the user to refresh instead of dispatching.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null)
                listener.onTopicClick(topics.get(position), position);
            else ToastUtils.showShort("请刷新数据");
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, which makes the adapter usable before topics is
        // assigned.
        return topics != null && !topics.isEmpty() ? topics.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, joinCount, extraText;
        public RecyclerView userList;
        public RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_topic_title);
            joinCount = itemView.findViewById(R.id.tv_topic_label);
            extraText = itemView.findViewById(R.id.tv_enter);
            userList = itemView.findViewById(R.id.rv_item_topic);
            container = itemView.findViewById(R.id.rl_parent);
        }
    }
}
