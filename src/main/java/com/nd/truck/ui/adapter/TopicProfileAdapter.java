/*
 * Shows one avatar per topic participant in rows from recycler_user_profile_item, loading each
 * user's head image through GlideUtil. The data list may be null, as the annotation allows.
 * TopicListAdapter and TopicRecycleViewAdapter each create one on every bind from a topic's user
 * list.
 */
package com.nd.truck.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.TopicListResponse;

import java.util.List;

public class TopicProfileAdapter extends BaseQuickAdapter<TopicListResponse.UserItem, BaseViewHolder> {
    public TopicProfileAdapter(@Nullable List<TopicListResponse.UserItem> data) {
        super(R.layout.recycler_user_profile_item, data);
    }

    @Override
    public void a(BaseViewHolder helper, TopicListResponse.UserItem item) {
        ImageView profileImage = (ImageView) helper.b(R.id.user_profile);
        GlideUtil.loadProFilePicture(profileImage, item.getHeadImg());
    }
}
