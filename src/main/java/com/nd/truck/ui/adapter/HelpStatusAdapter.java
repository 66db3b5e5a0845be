/*
 * Renders a vertical timeline of the latest site-rescue updates from items. Callers fill the list
 * through getItems and then notify the adapter. Row 0 uses the "current" sub-layout and all later
 * rows use the "older" one. Row 1 also gets a different dashed connector so it stands out from the
 * rows below it.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.data.network.bean.SiteRescueResponse;
import com.noober.background.R;

import java.util.ArrayList;
import java.util.List;

public class HelpStatusAdapter extends RecyclerView.Adapter<HelpStatusAdapter.ViewHolder> {

    /**
     * Live backing list, exposed through getItems; getItemCount reports its size directly.
     */
    public List<SiteRescueResponse.Latest> items = new ArrayList<>();

    public HelpStatusAdapter(Context context){

    }

    public List<SiteRescueResponse.Latest> getItems() {
        return items;
    }

    @NonNull
    @Override
    public HelpStatusAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(com.nd.truck.R.layout.item_help_status, viewGroup, false);

        return new HelpStatusAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpStatusAdapter.ViewHolder viewHolder, int i) {
        String showTime = items.get(i).getShowTime();
        // A time with exactly three dash-separated parts, such as A-B-C, is cut to its last two
        // parts, B-C. Any other number of parts is shown unchanged.
        if(showTime.split("-").length == 3){
            showTime = showTime.split("-")[1] + "-" + showTime.split("-")[2];
        }
        viewHolder.dateText.setText(showTime);
        viewHolder.descriptionText.setText(items.get(i).getDescription());

        // Both sub-layouts are set on every bind because recycling can move a view holder between
        // position 0 and any other position.
        viewHolder.firstItemLayout.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        viewHolder.normalLayout.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
        // Only index 1 takes the yellow dashed line; every other index, including 0, gets the
        // plain dashed drawable.
        viewHolder.line.setBackgroundResource(i==1?com.nd.truck.R.drawable.vertical_dash_yellow : com.nd.truck.R.drawable.vertical_dash);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText, descriptionText, line ;
        public LinearLayout firstItemLayout, normalLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(com.nd.truck.R.id.tv_item_time);
            descriptionText = itemView.findViewById(com.nd.truck.R.id.tv_item_user);
            normalLayout = itemView.findViewById(com.nd.truck.R.id.ll_older);
            firstItemLayout = itemView.findViewById(com.nd.truck.R.id.ll_current);
            line = itemView.findViewById(R.id.line);
        }

    }
}
