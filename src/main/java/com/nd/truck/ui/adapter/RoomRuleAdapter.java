/*
 * Lists room rules as collapsible rows. The name is always shown, and tapping the title bar shows
 * the value and flips the arrow icon between down and up. The expanded state lives only in the
 * views. So every bind collapses the row, and the click handler reads the value view's visibility
 * to decide which way to toggle.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.RoomRuleResponse;

import java.util.ArrayList;
import java.util.List;

public class RoomRuleAdapter extends RecyclerView.Adapter<RoomRuleAdapter.ViewHolder> {

    public List<RoomRuleResponse.RoomRule> rules = new ArrayList<>();

    public RoomRuleAdapter(Context context) {
    }

    public List<RoomRuleResponse.RoomRule> getRules() {
        return rules;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_item_rule, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.nameText.setText(rules.get(i).getParamName());
        holder.valueText.setText(rules.get(i).getParamValue());
        // Reset to collapsed on each bind because holders are reused, so a row recycled from an
        // expanded one starts closed; scrolling a row away and back also collapses it.
        holder.arrowIcon.setImageResource(R.mipmap.icon_arrow_down);
        holder.valueText.setVisibility(View.GONE);

        // Acts on the holder given to this bind; e.g. the first tap shows the value with the up
        // arrow, and a second tap hides it and restores the down arrow.
        holder.toggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.valueText.getVisibility() == View.GONE) {
                    holder.arrowIcon.setImageResource(R.mipmap.icon_arrow_up);
                    holder.valueText.setVisibility(View.VISIBLE);
                } else {
                    holder.arrowIcon.setImageResource(R.mipmap.icon_arrow_down);
                    holder.valueText.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView valueText;
        public ImageView arrowIcon;
        public RelativeLayout toggleLayout;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_title);
            valueText = view.findViewById(R.id.tv_content);
            arrowIcon = view.findViewById(R.id.iv_arrow);
            toggleLayout = view.findViewById(R.id.rl_title);
        }
    }
}
