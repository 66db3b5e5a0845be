/*
 * Shows the replies on a help request, one row each with its display time and description. The
 * list is created empty and exposed through getReplies, which returns the adapter's own list.
 * Callers fill or change it there and then call a notify method to redraw.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.HelpDetailsResponse;

import java.util.ArrayList;
import java.util.List;

public class SupplementAdapter extends RecyclerView.Adapter<SupplementAdapter.ViewHolder> {

    public List<HelpDetailsResponse.RecuseReply> replies = new ArrayList<>();

    public List<HelpDetailsResponse.RecuseReply> getReplies() {
        return replies;
    }

    /**
     * The context argument is unused; views are inflated from the parent's context.
     */
    public SupplementAdapter(Context context) {

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public TextView descriptionText;

        public ViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_item_time);
            descriptionText = view.findViewById(R.id.tv_item_description);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.timeText.setText(replies.get(position).getShowTime());
        holder.descriptionText.setText(replies.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    @Override
    public SupplementAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.supplement_item, parent, false);
        SupplementAdapter.ViewHolder vh = new SupplementAdapter.ViewHolder(view);
        return vh;
    }
}
