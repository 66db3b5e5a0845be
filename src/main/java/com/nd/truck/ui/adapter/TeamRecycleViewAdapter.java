/*
 * Shows a list of teams, each row from item_team_list, with the team number, route, member count,
 * a full marker and a horizontal strip of member avatars. Rows read the public teamItems list,
 * which getTeamItems() hands out for callers to fill; no method here notifies the adapter after
 * the list changes. RoomManager's current roomId decides which row gets the joined style. Each
 * bind creates a fresh TeamUserImageAdapter for that row's avatar strip and stores it in
 * userImageAdapter. Row taps go to itemListener with the bound position.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.room.manager.RoomManager;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.TeamItem;

import java.util.ArrayList;
import java.util.List;

public class TeamRecycleViewAdapter extends RecyclerView.Adapter<TeamRecycleViewAdapter.ViewHolder> {

    public Context context;
    /**
     * Starts empty and is returned as is by getTeamItems(), so edits through that reference change
     * what the adapter shows once it is notified.
     */
    public List<TeamItem> teamItems = new ArrayList<>();
    public TeamItemClickListener itemListener;
    /**
     * Holds only the avatar adapter created by the most recent bind; each row's strip keeps its
     * own instance.
     */
    public TeamUserImageAdapter userImageAdapter;

    public TeamRecycleViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // the team the user currently takes part in is highlighted
        if (teamItems.get(position).getTeamId() == RoomManager.getInstance().roomId) {
            holder.numberView.setText("NO." + teamItems.get(position).getTeamSn() + " | 参与中");
            holder.numberView.setTextColor(Color.parseColor("#FFFFFF"));
            holder.numberView.setBackgroundResource(R.mipmap.team_item_joined_bg);
        } else {
            holder.numberView.setText("NO." + teamItems.get(position).getTeamSn());
            holder.numberView.setTextColor(Color.parseColor("#FF6542"));
            holder.numberView.setBackgroundResource(R.mipmap.team_item_sn_bg);
        }

        // The full marker shows only when the current count equals the maximum: 8 of 8 shows it, 7
        // of 8 hides it.
        holder.fullStatusView.setVisibility(teamItems.get(position).getCurrentNumber() == teamItems.get(position).getMaximumNumber() ? View.VISIBLE : View.GONE);
        holder.routeView.setText(teamItems.get(position).getStartCity() + " - " + teamItems.get(position).getEndCity());
        holder.joinedCountView.setText(teamItems.get(position).getCurrentNumber() + "人加入");

        // A new inner adapter and layout manager are built on every bind, replacing whatever a
        // recycled holder had.
        userImageAdapter = new TeamUserImageAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.userRecycler.setLayoutManager(manager);
        holder.userRecycler.setAdapter(userImageAdapter);
        // The head image URL array goes straight to the inner adapter, which sizes its strip by
        // the array's length.
        userImageAdapter.setImageUrls(teamItems.get(position).getHeadImgs());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time. itemListener must be set before the
                // first tap, because it is called directly.
                itemListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return teamItems == null ? 0 : teamItems.size();
    }

    public void setItemListener(TeamItemClickListener listener) {
        this.itemListener = listener;
    }

    public List<TeamItem> getTeamItems() {
        return this.teamItems;
    }

    /**
     * Caches the row's views once per inflated layout, so binds skip the id lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView numberView;
        public TextView routeView;
        public TextView joinedCountView;
        public RecyclerView userRecycler;
        public TextView fullStatusView;

        public ViewHolder(View itemView) {
            super(itemView);
            numberView = (TextView) itemView.findViewById(R.id.team_number);
            routeView = (TextView) itemView.findViewById(R.id.team_route);
            joinedCountView = (TextView) itemView.findViewById(R.id.team_joined_count);
            userRecycler = (RecyclerView) itemView.findViewById(R.id.team_user_recycle);
            fullStatusView = (TextView) itemView.findViewById(R.id.team_item_full);
        }
    }

    public interface TeamItemClickListener {
        void onItemClick(int position);
    }
}
