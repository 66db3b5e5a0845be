/*
 * Lists chat conversations with an avatar, name, last content, time and an unread badge, plus a
 * separate action view. The messages and listener fields are public and must be assigned before
 * the adapter is attached, since getItemCount reads messages directly. The item click reports the
 * position captured at bind time. The action view's listener is attached once per holder and looks
 * up the holder's current adapter position when tapped. Both events go to the same
 * OnMessageClickListener.
 */
package com.nd.truck.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.ChatPersonalListResponse;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    public List<ChatPersonalListResponse.ChatPersonalList> messages;
    public OnMessageClickListener listener;

    /**
     * onItemClick fires for the whole row, and onItemChildClick fires for the action view together
     * with the tapped view.
     */
    public interface OnMessageClickListener{
        void onItemClick(int position);
        void onItemChildClick(View view,int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // hasOnClickListeners keeps rebinding a recycled holder from creating a new listener every
        // time. This is why the handler cannot rely on the position argument.
        if(!holder.actionView.hasOnClickListeners()){
            holder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set only once per holder, so read the current position on click
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onItemChildClick(v, adapterPosition);
                    }
                }
            });
        }

        GlideUtil.loadProFilePicture(holder.avatar,messages.get(position).getUserHead());
        holder.userName.setText(messages.get(position).getUserName());
        holder.content.setText(messages.get(position).getContent());
        holder.time.setText(messages.get(position).getTime());

        // A count of 0 hides the badge. Any other count shows it as text, so 3 shows "3".
        if(messages.get(position).getCount() == 0){
            holder.unreadCount.setVisibility(View.GONE);
        }else{
            holder.unreadCount.setVisibility(View.VISIBLE);
            holder.unreadCount.setText("" + messages.get(position).getCount());
        }

        // Unlike the action view, the row listener is replaced on every bind and captures that
        // bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView userName, content, time, unreadCount, actionView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_notice);
            userName = itemView.findViewById(R.id.tv_notice);
            content = itemView.findViewById(R.id.tv_content);
            time = itemView.findViewById(R.id.tv_time);
            unreadCount = itemView.findViewById(R.id.tv_notice_num);
            actionView = itemView.findViewById(R.id.tv_delete);
        }
    }
}
