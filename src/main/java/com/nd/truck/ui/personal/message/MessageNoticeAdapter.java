package com.nd.truck.ui.personal.message;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.UIUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.MessageResponse.Message;
import com.nd.truck.ui.personal.messagecontent.MessageContentActivity;
import com.nd.truck.ui.personal.notice.NoticeListActivity;
import com.nd.truck.ui.personal.notice.NoticeListTeamMsgActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MessageNoticeAdapter extends BaseMultiItemQuickAdapter<Message, BaseViewHolder> {

    private static final int ICON_HEAD = 0;
    private static final int ICON_NO_HEAD = 1;
    private static final int ICON_CONTENT = 2;

    public OnItemClickListener listener;

    public MessageNoticeAdapter(List<Message> datas) {
        super(datas);
        addItemType(ICON_HEAD, R.layout.item_message_notice_icon_head);
        addItemType(ICON_CONTENT, R.layout.item_message_notice_icon_content);
        addItemType(ICON_NO_HEAD, R.layout.item_message_notice_icon_no_head);
    }

    @Override
    public void a(BaseViewHolder helper, final Message item) {
        switch (item.getItemType()) {
            case ICON_HEAD:
                RelativeLayout rl = (RelativeLayout) helper.b(R.id.rl_notice);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rl.getLayoutParams();
                //设置消息列表的顶部按钮与列表之间留白
                layoutParams.topMargin = helper.getAdapterPosition() == 0 ? UIUtils.dp2Px(10.0F) : 0;
                Glide.with(w)
                        .load(UrlUtils.getLoadUrl(item.getIcon()))
                        .error(new ColorDrawable(Color.parseColor("#f5f5f5")))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) helper.b(R.id.iv_notice_icon));
                helper.a(R.id.tv_name, item.getDesc());
                helper.a(R.id.tv_content, item.getLastContent());
                helper.a(R.id.tv_time, formatRelativeTime(item.getLastTime()));
                helper.a(R.id.tv_count, item.getUnreadCount() <= 99 ? item.getUnreadCount() + "" : "99+");
                helper.c(R.id.tv_count, item.getUnreadCount() != 0);
                helper.b(R.id.rl_notice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        if (!"车队群消息".equals(item.getDesc()) && 6 != item.getType()) {
                            intent = new Intent(w, NoticeListActivity.class);
                            intent.putExtra("notice_type", item.getType());
                            intent.putExtra("notice_name", item.getDesc());
                            intent.putExtra("notice_icon", item.getIcon());
                        } else {
                            intent = new Intent(w, NoticeListTeamMsgActivity.class);
                            intent.putExtra("notice_type", item.getType());
                            intent.putExtra("notice_name", item.getDesc());
                        }
                        w.startActivity(intent);
                    }
                });
                break;
            case ICON_NO_HEAD:

                helper.a(R.id.tv_name, item.getUserName());
                helper.a(R.id.notice_content, item.getContent());
                //消息点击事件
                helper.b(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    }
                });

                //聊天界面点击事件
                helper.b(R.id.rl_chat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(w,
                                MessageContentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("userId", item.getUserId());
                        bundle.putString("username", item.getUserName());
                        bundle.putString("userImg", item.getUserHead());
                        intent.putExtras(bundle);
                        w.startActivity(intent);
                    }
                });
                GlideUtil.loadProFilePicture(((ImageView) helper.b(R.id.iv_notice_icon)), item.getUserHead());
                helper.a(R.id.tv_count, item.getCount() <= 99 ? item.getCount() + "" : "99+");
                helper.c(R.id.tv_count, item.getCount() != 0);
                //格式化时间
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
                    sdf.parse(item.getTime());
                    helper.a(R.id.tv_time, item.getTime().substring(0, item.getTime().length() - 4));
                } catch (ParseException e) {
                    e.printStackTrace();
                    helper.a(R.id.tv_time, item.getTime());
                }
                break;
        }
    }

    /**
     * 格式化消息的时间
     */
    public final String formatRelativeTime(String time) {
        String result = time;
        try {
            if (TextUtils.isEmpty(time)) {
                return "";
            }
            long lastTime = Long.parseLong(time);
            long currentTime = System.currentTimeMillis();
            long diff = Math.abs(currentTime - lastTime);
            if (diff < 10 * 60 * 1000) {
                result = "刚刚";
            }
        } catch (Exception e) {
        }

        return result;
    }

    public interface OnItemClickListener {
        void onItemClick(Message message);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
