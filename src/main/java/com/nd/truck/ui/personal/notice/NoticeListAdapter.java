/*
 * Renders each MessageList row of one notice category with the item_message_list layout. The
 * category title and icon given at construction appear on every row, next to the item's own
 * content, time and optional image. a(BaseViewHolder, MessageList) is the per-row binding: it
 * loads two images through Glide via UrlUtils.getLoadUrl and fills the text views.
 */
package com.nd.truck.ui.personal.notice;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.MessageList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 消息列表Adapter
 *
 */
public class NoticeListAdapter extends BaseQuickAdapter<MessageList, BaseViewHolder> {

    /**
     * The same title and icon are used for every row; they come from the list screen's Intent
     * extras and may be null.
     */
    public String title;
    public String iconUrl;

    public NoticeListAdapter(List<MessageList> data, String title, String iconUrl) {
        super(R.layout.item_message_list, data);
        this.title = title;
        this.iconUrl = iconUrl;
    }

    @Override
    public void a(BaseViewHolder helper, MessageList item) {
        // Both images use DiskCacheStrategy.ALL, so the category icon, repeated on every row, is
        // served from Glide's cache after the first load; a failed load shows a flat #f5f5f5
        // drawable.
        Glide.with(w)
                .load(UrlUtils.getLoadUrl(iconUrl))
                .error(new ColorDrawable(Color.parseColor("#f5f5f5")))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.b(R.id.iv_logo));

        Glide.with(w)
                .load(UrlUtils.getLoadUrl(item.getContentImg()))
                .error(new ColorDrawable(Color.parseColor("#f5f5f5")))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.b(R.id.iv_content_img));

        helper.a(R.id.tv_title, title);
        helper.a(R.id.tv_content, item.getMsgContent());
        helper.a(R.id.tv_time, item.getMsgTime());
        // Passes true for ll_extra_content when the item has a content title or a content image,
        // and false only when both are empty.
        helper.b(R.id.ll_extra_content, !TextUtils.isEmpty(item.getContentTitle()) || !TextUtils.isEmpty(item.getContentImg()));
        helper.a(R.id.tv_extra_title, item.getContentTitle());

    }
}
