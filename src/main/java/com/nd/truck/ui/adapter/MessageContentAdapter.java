/*
 * Renders a chat conversation from ChatListResponse.ChatList items in item_message_content rows
 * through BaseQuickAdapter. For each row, the item callback passes paired boolean flags for the
 * send-side and receive-side avatar and link views, derived from isMeSend and chatType. It also
 * writes the chat text, the room link and a formatted time, and loads the two avatar URLs held by
 * the adapter. The time view's flag depends on the gap to the previous item, computed by
 * isWithinFiveMinutes, while formatTime turns the raw timestamp into relative text. Clicks on the
 * send-side avatar and on either link go to the ChatActionListener with the row position.
 */
package com.nd.truck.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.ChatListResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageContentAdapter extends BaseQuickAdapter<ChatListResponse.ChatList, BaseViewHolder> {
    /**
     * Must be set through setListener before any avatar or link click, since the click handlers
     * call it directly.
     */
    public ChatActionListener listener;
    /**
     * Set through setSelfAvatarUrl and setPeerAvatarUrl; every row loads the same two URLs on each
     * bind.
     */
    public String selfAvatarUrl;
    public String peerAvatarUrl;

    public MessageContentAdapter(@Nullable List<ChatListResponse.ChatList> data) {
        super(R.layout.item_message_content, data);
    }

    @Override
    public void a(BaseViewHolder helper, ChatListResponse.ChatList item) {
        // Captured once here and used both to find the previous item and inside the click
        // handlers, so a click reports the position as it was at this bind.
        int position = helper.getAdapterPosition();
        // Each pair of ids gets opposite flags from isMeSend. The send-side avatar and link
        // container get true when the item was not sent by the local user, and the receive-side
        // ones get true when it was.
        helper.b(R.id.iv_item_message_content_send_avatar, !item.isMeSend());
        helper.b(R.id.iv_item_message_content_receive_avatar, item.isMeSend());
        helper.b(R.id.fl_item_message_send_link, !item.isMeSend());
        helper.b(R.id.fl_item_message_receive_link, item.isMeSend());
        helper.a(R.id.tv_item_message_content_send_content, item.getChatContent());
        helper.a(R.id.tv_time, formatTime(item.getChatTime()));
        // The flag is true for the first row, and otherwise when the previous item (position - 1
        // taken from c()) is not within five minutes of this one. The position == 0 check
        // short-circuits first, so index -1 is never read. A timestamp that fails to parse makes
        // isWithinFiveMinutes return false, so the flag becomes true.
        helper.b(R.id.tv_time, position == 0 ||
                !isWithinFiveMinutes(((ChatListResponse.ChatList) c().get(position - 1)).getChatTime(), item.getChatTime()));
        helper.a(R.id.tv_item_message_send_content, item.getChatContent());
        helper.a(R.id.tv_item_message_send_link, item.getRoomLink());
        // Both link flags require chatType 4. Among those items, isMeSend selects the receive-side
        // link and its negation selects the send-side link, so at most one of the two is true.
        helper.b(R.id.tv_item_message_receive_link, item.isMeSend() && item.getChatType() == 4);
        helper.b(R.id.tv_item_message_send_link, !item.isMeSend() && item.getChatType() == 4);
        helper.a(R.id.tv_item_message_receive_link, item.getRoomLink());

        // selfAvatarUrl goes to the receive-side avatar view and peerAvatarUrl to the send-side
        // view, matching the isMeSend split above.
        GlideUtil.loadProFilePicture(
                (ImageView) helper.b(R.id.iv_item_message_content_receive_avatar),
                selfAvatarUrl);
        GlideUtil.loadProFilePicture(
                (ImageView) helper.b(R.id.iv_item_message_content_send_avatar),
                peerAvatarUrl);
        helper.b(R.id.iv_item_message_content_send_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(position);
            }
        });
        helper.b(R.id.tv_item_message_send_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLinkClick(position);
            }
        });
        helper.b(R.id.tv_item_message_receive_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLinkClick(position);
            }
        });
    }

    public void setListener(ChatActionListener listener) {
        this.listener = listener;
    }

    // 格式化消息时间
    public final String formatTime(String time) {
        // Input must match yyyy-MM-dd HH:mm:ss SSS, including the space before the milliseconds.
        // Anything else raises ParseException, and the original string is returned unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        try {
            Date date = sdf.parse(time);
            long currentTime = System.currentTimeMillis();
            long diffTime = currentTime - date.getTime();
            // diffTime is in milliseconds, so dividing by 1000 gives seconds. For example, 45000
            // ms gives 45 and the first fixed label. 150000 ms gives 150, which is under 3600, so
            // it shows 150 / 60 = 2 with the minutes suffix.
            long diffMinutes = diffTime / 1000;
            if (diffMinutes < 60) {
                return "刚刚";
            } else if (diffMinutes < 3600) {
                return String.format("%d分钟前", diffMinutes / 60);
            } else {
                // Anything an hour or older is compared against two calendars set to midnight
                // (seconds cleared) of today and yesterday. Yesterday subtracts one from the day
                // of month; a resulting day 0 is rolled back by Calendar's default lenient mode to
                // the last day of the previous month.
                Calendar current = Calendar.getInstance();
                Calendar today = Calendar.getInstance();
                today.set(Calendar.YEAR, current.get(Calendar.YEAR));
                today.set(Calendar.MONTH, current.get(Calendar.MONTH));
                today.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH));
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                Calendar yesterday = Calendar.getInstance();
                yesterday.set(Calendar.YEAR, current.get(Calendar.YEAR));
                yesterday.set(Calendar.MONTH, current.get(Calendar.MONTH));
                yesterday.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH) - 1);
                yesterday.set(Calendar.HOUR_OF_DAY, 0);
                yesterday.set(Calendar.MINUTE, 0);
                yesterday.set(Calendar.SECOND, 0);

                // current is reused to hold the message time, so the comparisons below test the
                // message against the two midnights.
                current.setTime(date);
                // A time after today's midnight prints HH:mm, and one between yesterday's and
                // today's midnight prints the yesterday prefix plus HH:mm. Anything older prints
                // yyyy-MM-dd HH:mm.
                if (current.after(today)) {
                    sdf = new SimpleDateFormat("HH:mm");
                    return sdf.format(date);
                } else if (current.before(today) && current.after(yesterday)) {
                    sdf = new SimpleDateFormat("HH:mm");
                    return "昨天 " + sdf.format(date);
                } else {
                    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    return sdf.format(date);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Returns whether time2 is less than 300 seconds after time1: a gap of 299999 ms gives 299 and
     * true, while 300000 ms gives 300 and false. A time2 earlier than time1 gives a negative value
     * and also returns true. If either string fails to parse, it returns false.
     */
    public final boolean isWithinFiveMinutes(String time1Str, String time2Str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        try {
            Date time1 = sdf.parse(time1Str);
            Date time2 = sdf.parse(time2Str);
            long diffInMillis = time2.getTime() - time1.getTime();
            long diffInMinutes = diffInMillis / 1000;
            return diffInMinutes < 300;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Both callbacks receive the adapter position captured when the row was bound. onLinkClick
     * fires from either the send-side or the receive-side link view.
     */
    public interface ChatActionListener {
        void onAvatarClick(int position);

        void onLinkClick(int position);
    }

    public void setPeerAvatarUrl(String peerAvatarUrl) {
        this.peerAvatarUrl = peerAvatarUrl;
    }

    public void setSelfAvatarUrl(String selfAvatarUrl) {
        this.selfAvatarUrl = selfAvatarUrl;
    }
}
