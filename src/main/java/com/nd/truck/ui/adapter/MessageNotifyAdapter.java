/*
 * Shows notification messages from a MessageList list as item_message_notify rows holding only a
 * time, a text and a divider. getMessages hands out the backing list itself. Both bind overloads
 * write the same three views and hide the divider only on the last row; the payload overload
 * writes them directly instead of delegating.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.MessageList;

import java.util.ArrayList;
import java.util.List;

public class MessageNotifyAdapter extends RecyclerView.Adapter<MessageNotifyAdapter.ViewHolder> {

    /**
     * Read by position in each bind. The divider check uses the current size, so after rows are
     * appended, the previous last row must be rebound to show its divider again.
     */
    public List<MessageList> messages =  new ArrayList<>();

    public MessageNotifyAdapter(Context context) {
    }

    public List<MessageList> getMessages() {
        return messages;
    }

    @NonNull
    @Override
    public MessageNotifyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_notify, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageNotifyAdapter.ViewHolder holder, int position) {
        holder.time.setText(messages.get(position).getMsgTime());
        holder.content.setText(messages.get(position).getMsgContent());
        // With three items, positions 0 and 1 show the divider and position 2 hides it.
        if(position == messages.size()-1){
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind. Any payload rewrites the same fields directly, which
        // gives this row the same result.
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }  else {
            holder.content.setText(messages.get(position).getMsgContent());
            holder.time.setText(messages.get(position).getMsgTime());
            if(position == messages.size()-1){
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // messages is public and may be reassigned to null, which is reported as zero rows.
        if(messages == null){
            return 0;
        } else {
            return messages.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView content;
        public View divider;

        public ViewHolder(View itemView){
            super(itemView);
            time = itemView.findViewById(R.id.tv_item_message_time);
            content = itemView.findViewById(R.id.tv_item_message_content);
            divider = itemView.findViewById(R.id.v_item_message_divider);
        }

    }
}
