/*
 * Shows comment messages from a MessageList list, one item_message_comment row per entry.
 * getMessages returns the same list object, so whatever callers put in it is what getItemCount
 * counts and onBindViewHolder reads by position. Binding fills the mutual-follow label, avatar,
 * name, time, text and a content image. It also sets a row click that starts an activity with the
 * item's contentId. getItemViewType returns the position, so each position has its own view type
 * and a holder is only reused for rows at that same position.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.MessageList;
import com.nd.truck.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MessageCommentAdapter extends RecyclerView.Adapter<MessageCommentAdapter.ViewHolder> {

    /**
     * Starts empty and is exposed both as a public field and through getMessages. Every bind and
     * the click handler index into it by position, so it must not shrink without the adapter being
     * notified.
     */
    public List<MessageList> messages = new ArrayList<>();
    /**
     * Used for the Glide request and to start the activity on a row click; the inflater instead
     * takes its context from the parent view.
     */
    public Context context;
    public List<MessageList> getMessages() {
        return messages;
    }
    public MessageCommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public MessageCommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_comment, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageCommentAdapter.ViewHolder holder, int position) {
        LogUtil.e("onBindViewHolder new");
        // isFocusEach false hides the label completely, and true shows it with its fixed text.
        // Setting both states on every bind means a reused row never keeps an old label.
        if(!messages.get(position).isFocusEach()){
            holder.reciprocalFollowLabel.setVisibility(View.GONE);
        } else {
            holder.reciprocalFollowLabel.setText("互相关注");
            holder.reciprocalFollowLabel.setVisibility(View.VISIBLE);
        }
        GlideUtil.loadProFilePicture(holder.avatar, messages.get(position).getUserHead());
        holder.nickname.setText(messages.get(position).getUserName());
        holder.time.setText(messages.get(position).getMsgTime());
        holder.content.setText(messages.get(position).getMsgContent());
        // The view's tag under widget_glide_tag holds the last content image value loaded into it.
        // When it equals the current getContentImg value, no new Glide load starts; otherwise the
        // image is requested through UrlUtils.getLoadUrl and the tag is updated. equals is called
        // on getContentImg, so that value must be non-null.
        if(!messages.get(position).getContentImg().equals(holder.contentImage.getTag(R.id.widget_glide_tag))){
            Glide.with(context).load(UrlUtils.getLoadUrl(messages.get(position).getContentImg())).into(holder.contentImage);
            holder.contentImage.setTag(R.id.widget_glide_tag, messages.get(position).getContentImg());
        }
        // The divider is hidden only on the last row and shown on every other row.
        if(position == messages.size()-1){
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read again at click time, using the position captured during this
                // bind rather than the holder's current adapter position.
                MessageList message = messages.get(position);
                Intent itent = new Intent();
                Bundle bundle = new Bundle();
                // The Bundle carries the message's contentId as a long under the key contentId,
                // and is attached to the Intent before the adapter's context starts it.
                bundle.putLong("contentId", message.getContentId());
                if(message.getMediaType() == 1){
                    int index = position;
                }
                itent.putExtras(bundle);
                context.startActivity(itent);
            }
        });
    }

    // One view type per position, so holders are never shared between items
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // messages is a public field and can be reassigned, so a null list is reported as zero
        // rows instead of throwing.
        if(messages == null){
            return 0;
        } else {
            return messages.size();
        }
    }

    /**
     * Caches the row's child views, looked up once by id when the holder is created, so each bind
     * only sets their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView avatar;
        public TextView nickname;
        public TextView time;
        public TextView reciprocalFollowLabel;
        public TextView content;
        public RoundImageView contentImage;
        public View divider;


        public ViewHolder(View itemView){
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_item_message_avatar);
            nickname = itemView.findViewById(R.id.tv_item_message_nickname);
            time = itemView.findViewById(R.id.tv_item_message_time);
            reciprocalFollowLabel = itemView.findViewById(R.id.tv_item_message_follow_each);
            content = itemView.findViewById(R.id.tv_item_message_content);
            contentImage = itemView.findViewById(R.id.iv_item_message_comment_content_image);
            divider = itemView.findViewById(R.id.v_item_message_divider);
            itemLayout = itemView.findViewById(R.id.rl_item_message);
        }

    }
}
