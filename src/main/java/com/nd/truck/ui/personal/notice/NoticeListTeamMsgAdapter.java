/*
 * Binds each application message to the item_mgr_msg_team_approve_process layout. Each row shows
 * the detail's image and username, the message text and time, and a bottom area whose flag depends
 * on whether the detail is already dealt with. Taps on refuse or access are forwarded, with the
 * detail id, to the single DealCallback set by setClickListener.
 */
package com.nd.truck.ui.personal.notice;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
public class NoticeListTeamMsgAdapter extends BaseQuickAdapter<MessageList, BaseViewHolder> {

    /**
     * Null until setClickListener is called; any tap before then is dropped by the null checks.
     */
    public DealCallback clickListener;

    public NoticeListTeamMsgAdapter(List<MessageList> data) {
        super(R.layout.item_mgr_msg_team_approve_process, data);
    }

    @Override
    public void a(BaseViewHolder helper, MessageList item) {

        Glide.with(w)
                .load(UrlUtils.getLoadUrl(item.getDetail().getImgUrl()))
                .error(new ColorDrawable(Color.parseColor("#f5f5f5")))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.b(R.id.iv_logo));

        helper.a(R.id.tv_title, item.getDetail().getUsername());
        helper.a(R.id.tv_content, item.getMsgContent());
        helper.a(R.id.tv_time, item.getMsgTime());
        //审核按钮显示
        helper.c(R.id.llt_bottom, !item.getDetail().isDealed());
        //拒绝按钮
        final String id = item.getDetail().getId();
        // The listeners are replaced on every bind and capture the id for that bind, so a recycled
        // row always reports the id of the item it now shows.
        helper.b(R.id.btn_refuse).setOnClickListener(v -> {
            //拒绝
            if (clickListener != null)
                clickListener.onDeal(id, false);
        });
        //通过按钮
        helper.b(R.id.btn_access).setOnClickListener(v -> {
            //通过
            if (clickListener != null)
                clickListener.onDeal(id, true);
        });
    }

    public void setClickListener(DealCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * isPass is true for the access button and false for the refuse button.
     */
    public interface DealCallback {
        void onDeal(String id, boolean isPass);
    }
}
