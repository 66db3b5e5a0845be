/*
 * Renders topic rows from recycler_topic_list_item with a participant count, a title and a
 * description. Each row also gets a horizontal strip of participant avatars, backed by a new
 * TopicProfileAdapter on every bind. The constructor passes a null data list to the base class.
 */
package com.nd.truck.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.TopicListResponse;

public class TopicListAdapter extends BaseQuickAdapter<TopicListResponse.TopicItem, BaseViewHolder> {
    public TopicListAdapter() {
        super(R.layout.recycler_topic_list_item, null);
    }

    @Override
    public void a(BaseViewHolder helper, TopicListResponse.TopicItem item) {
        helper.a(R.id.topic_count, item.getNumber() + "位卡友正在参加");
        helper.a(R.id.topic_title, item.getTitle());
        helper.a(R.id.topic_description, item.getDescription());
        // The boolean is false only for the row whose adapter position equals the size of the list
        // c() returns, minus one. Example: with 5 items, only position 4 gives false.
        helper.b(R.id.bottom_divider, helper.getAdapterPosition() != c().size() - 1);

        RecyclerView userRecyclerView = (RecyclerView) helper.b(R.id.user_profile_recycler);
        // A new layout manager and profile adapter are set on each bind, so a recycled row does
        // not keep the previous topic's avatars.
        userRecyclerView.setLayoutManager(new LinearLayoutManager(w, LinearLayoutManager.HORIZONTAL, false));
        userRecyclerView.setAdapter(new TopicProfileAdapter(item.getUserList()));
    }
}
