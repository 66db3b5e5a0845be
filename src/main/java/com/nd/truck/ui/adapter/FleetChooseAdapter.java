/*
 * Shows a list of share buttons, each with an icon loaded by Glide, a title and a divider, and
 * forwards each tap to a ShareItemClickListener. There is no constructor or setter, so the caller
 * must assign the public fields shareButtons, context and listener directly. onBindViewHolder
 * needs context for Glide, and it calls listener on every tap. getItemCount treats a null list as
 * empty, so no row is bound before the list is set.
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

import app.statistics.UmengTracker;

import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.TeamDetalisResponse;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * describe: 车队
 */
public class FleetChooseAdapter extends RecyclerView.Adapter<FleetChooseAdapter.ViewHolder> {

    /**
     * The backing data. It is read by position both when binding a row and when handling a click,
     * so the list must not shrink between the two.
     */
    public List<TeamDetalisResponse.ShareButton> shareButtons;

    public Context context;
    public ShareItemClickListener listener;

    public interface ShareItemClickListener {
        void onItemClick(String url, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public RelativeLayout container;
        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_logo);
            name = (TextView) itemView.findViewById(R.id.tv_title);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_parent);
            divider = itemView.findViewById(R.id.views);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The icon path goes through UrlUtils.getLoadUrl before loading, in the same way as the
        // URL handed to the listener on click.
        Glide.with(context).load(UrlUtils.getLoadUrl(shareButtons.get(position).getIconPath()))
                .into(holder.icon);
        holder.name.setText(shareButtons.get(position).getIconName());
        // The last row hides its divider so no line trails the list. With 4 buttons, only position
        // 3 gets GONE. The else branch sets VISIBLE again because a recycled holder may have been
        // the last row before.
        if (shareButtons.size() > 0 && position == shareButtons.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on one of three fixed icon names also logs a matching tracker event. Any
                // other name logs nothing, and the listener below is called in every case.
                if(shareButtons.get(position).getIconName().equals("分享路况")){
                    UmengTracker.getInstance().clickShareTraffic();
                }else if(shareButtons.get(position).getIconName().equals("分享优惠信息")){
                    UmengTracker.getInstance().clickShareDiscount();
                }else if(shareButtons.get(position).getIconName().equals("其他分享")){
                    UmengTracker.getInstance().clickShareOther();
                }

                // The listener gets the resolved URL together with the position captured when this
                // row was bound.
                listener.onItemClick(UrlUtils.getLoadUrl(shareButtons.get(position).getUrl()), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return shareButtons == null ? 0 : shareButtons.size();
    }

    //inflate
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fleet_choose, parent, false);
        return new ViewHolder(layout);
    }
}
