/*
 * Lists follower messages from a MessageList list in item_message_fans rows, each showing either a
 * follow button or a mutual-follow label. A full bind sets all text, the avatar and the click
 * handlers, which forward to FansActionListener with the bound position. The follow container and
 * the label both call onFollowClick, and the whole row calls onAvatarClick. The payload overload
 * refreshes content without registering listeners again. Both paths finish by applying the
 * divider, the unread badge and an extra top margin on a read item that directly follows an unread
 * one.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.UIUtils;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.MessageList;

import java.util.ArrayList;
import java.util.List;

public class MessageFansAdapter extends RecyclerView.Adapter<MessageFansAdapter.ViewHolder> {

    /**
     * getMessages returns this same object. Binds index it by position and compare neighbouring
     * entries, so callers must notify the adapter after changing it.
     */
    public List<MessageList> messages = new ArrayList<>();
    /**
     * Must be set through setListener before rows are clicked, since the handlers call it without
     * a check.
     */
    public FansActionListener listener;

    /**
     * Inflation takes its context from the parent view in onCreateViewHolder.
     */
    public MessageFansAdapter(Context context) {
    }

    public List<MessageList> getMessages() {
        return messages;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_fans, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageFansAdapter.ViewHolder holder, final int position) {
        // Exactly one of the two follow views is visible. When the follow is not mutual, the
        // follow container shows and the label hides; when it is mutual, the container hides and
        // the label shows with its fixed text.
        if (!messages.get(position).isFocusEach()) {
            holder.followContainer.setVisibility(View.VISIBLE);
            holder.followLabel.setVisibility(View.GONE);
        } else {
            holder.followLabel.setText("互相关注");
            holder.followContainer.setVisibility(View.GONE);
            holder.followLabel.setVisibility(View.VISIBLE);
        }
        GlideUtil.loadProFilePicture(holder.avatar, messages.get(position).getUserHead());
        holder.nickname.setText(messages.get(position).getUserName());
        holder.time.setText(messages.get(position).getMsgTime());
        holder.content.setText(messages.get(position).getMsgContent());
        // Both the container and the label report onFollowClick with the same position, whichever
        // of the two is showing.
        holder.followContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFollowClick(position);

            }
        });
        holder.followLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFollowClick(position);

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(position);
            }
        });
        holder.divider.setVisibility(position == messages.size() - 1 ? View.GONE : View.VISIBLE);
        // The unread badge can only appear on the first row, and only if that item is unread.
        holder.unreadBadge.setVisibility(position == 0 && messages.get(position).isUnread() ? View.VISIBLE : View.GONE);
        // Extra gap after the last unread item
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
        // The cast above requires itemLayout to sit inside a LinearLayout. With items unread,
        // unread, read, read, the 10 dp margin applies only at position 2. Every other row is
        // reset to 0 because reused holders keep their last margin.
        if(position != 0 && !messages.get(position).isUnread() && messages.get(position-1).isUnread()){
            params.topMargin = UIUtils.dp2Px(10.0F);
        } else {
            params.topMargin = 0;
        }
    }

    /**
     * With no payloads, this falls back to the full bind. Otherwise it rewrites the avatar, name,
     * content, time and follow views, but keeps the click handlers, and the positions they
     * captured, from the last full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        } else {
            GlideUtil.loadProFilePicture(holder.avatar, messages.get(position).getUserHead());
            holder.nickname.setText(messages.get(position).getUserName());
            holder.content.setText(messages.get(position).getMsgContent());
            holder.time.setText(messages.get(position).getMsgTime());
            if (!messages.get(position).isFocusEach()) {
                holder.followContainer.setVisibility(View.VISIBLE);
                holder.followLabel.setVisibility(View.GONE);
            } else {
                holder.followLabel.setText("互相关注");
                holder.followContainer.setVisibility(View.GONE);
                holder.followLabel.setVisibility(View.VISIBLE);
            }
        }
        // Runs after either branch, so the divider, badge and margin, which depend on the list
        // size and the previous item, are also refreshed on payload updates.
        holder.divider.setVisibility(position == messages.size() - 1 ? View.GONE : View.VISIBLE);
        holder.unreadBadge.setVisibility(position == 0 && messages.get(position).isUnread() ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
        if(position != 0 && !messages.get(position).isUnread() && messages.get(position-1).isUnread()){
            params.topMargin = UIUtils.dp2Px(10.0F);
        } else {
            params.topMargin = 0;
        }
    }

    @Override
    public int getItemCount() {
        // A list reassigned to null counts as zero rows.
        if (messages == null) {
            return 0;
        } else {
            return messages.size();
        }
    }

    public void setListener(FansActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up every child view once per holder. Besides the text and avatar, the binds change the
     * follow container and label, the badge, the divider and itemLayout's margin.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public RelativeLayout followContainer;
        public ImageView avatar;
        public TextView nickname;
        public TextView time;
        public ImageView genderIcon;
        public TextView unusedLabel;
        public TextView followLabel;
        public TextView content;
        public TextView unreadBadge;
        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_item_message);
            followContainer = itemView.findViewById(R.id.rl_item_message_fans_follow_container);
            avatar = itemView.findViewById(R.id.iv_item_message_avatar);
            nickname = itemView.findViewById(R.id.tv_item_message_nickname);
            time = itemView.findViewById(R.id.tv_item_message_time);
            genderIcon = itemView.findViewById(R.id.iv_item_message_fans_gender);
            unusedLabel = itemView.findViewById(R.id.tv_item_message_fans_label);
            followLabel = itemView.findViewById(R.id.tv_item_message_follow_each);
            content = itemView.findViewById(R.id.tv_item_message_content);
            unreadBadge = itemView.findViewById(R.id.tv_item_message_unread_badge);
            divider = itemView.findViewById(R.id.v_item_message_divider);
        }

    }

    /**
     * Both callbacks receive the position captured at bind time. onFollowClick comes from either
     * follow view, and onAvatarClick from a tap anywhere on the row.
     */
    public interface FansActionListener {
        void onAvatarClick(int position);

        void onFollowClick(int position);
    }
}
