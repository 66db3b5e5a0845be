/*
 * Lists past rooms as cards showing the room number, start and end cities, joined count and a
 * horizontal strip of user images, and reports taps by position to HallHistoryClickListener. There
 * is no constructor or setter, so the caller must assign the public fields rooms, context and
 * listener. context is used to build each row's nested adapter and layout manager, so it must be
 * set before binding. A null rooms list shows no rows.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.RoomListResponse;

import java.util.List;

/**
 * describe: 车队
 */
public class HallHistoryRecycleViewAdapter extends RecyclerView.Adapter<HallHistoryRecycleViewAdapter.ViewHolder> {

    public Context context;
    public HallHistoryClickListener listener;

    public interface HallHistoryClickListener {
        void onItemClick(int position);
    }

    public List<RoomListResponse.RoomItem> rooms;

    /**
     * Overwritten on every bind, so this field only holds the adapter of the most recently bound
     * row.
     */
    public RoomUserImageAdapter userImageAdapter;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView roomNumber;
        public TextView startCity;
        public TextView endCity;
        public TextView joinCount;
        public RecyclerView userImages;

        public ViewHolder(View itemView) {
            super(itemView);
            roomNumber = (TextView) itemView.findViewById(R.id.tv_room_num);
            startCity = (TextView) itemView.findViewById(R.id.tv_start_city);
            endCity = (TextView) itemView.findViewById(R.id.tv_end_city);
            joinCount = (TextView) itemView.findViewById(R.id.tv_nums);
            userImages = (RecyclerView) itemView.findViewById(R.id.rv_user);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The room serial gets the prefix "NO.", so serial 123 shows as NO.123. The joined count
        // is followed by a fixed suffix.
        holder.roomNumber.setText("NO." + rooms.get(position).getRoomSn());
        holder.endCity.setText(rooms.get(position).getEndCity());
        holder.startCity.setText(rooms.get(position).getStartCity());
        holder.joinCount.setText(rooms.get(position).getCurrentNumber() + "人加入");
        // Each bind builds a new RoomUserImageAdapter and a horizontal LinearLayoutManager for
        // this row's nested list, so no two rows share a nested adapter.
        userImageAdapter = new RoomUserImageAdapter(this.context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.userImages.setLayoutManager(layoutManager);
        holder.userImages.setAdapter(userImageAdapter);

        // The nested list is given only this room's users.
        userImageAdapter.setUsers(rooms.get(position).getUserInfos());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured at this bind, not the room object.
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return rooms == null ? 0 : rooms.size();
    }

    //inflate
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hall_history, parent, false);
        return new ViewHolder(layout);
    }
}
