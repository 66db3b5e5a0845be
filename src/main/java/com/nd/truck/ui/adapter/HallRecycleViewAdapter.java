/*
 * Lists open rooms as cards from item_hall, showing the room number, start and end cities, joined
 * count and a strip of user images, and reports taps by position to HallClickListener. The
 * constructor stores the context used to build nested lists. The rooms list starts empty, and
 * callers fill it through getRooms or replace it. listener is set through setListener and must be
 * set before any tap. Each row gets its own nested horizontal list of user images, built at bind
 * time.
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

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 车队
 */
public class HallRecycleViewAdapter extends RecyclerView.Adapter<HallRecycleViewAdapter.ViewHolder> {

    public Context context;

    /**
     * The list starts empty rather than null, so getRooms can be filled in place before the first
     * bind.
     */
    public List<RoomListResponse.RoomItem> rooms = new ArrayList<>();

    /**
     * Replaced on every bind, so it refers only to the nested adapter of the last row bound.
     */
    public RoomUserImageAdapter userImageAdapter;

    public HallClickListener listener;

    public void setListener(HallClickListener listener) {
        this.listener = listener;
    }

    public HallRecycleViewAdapter(Context context) {
        this.context = context;
    }

    public List<RoomListResponse.RoomItem> getRooms() {
        return rooms;
    }

    public interface HallClickListener {
        void onItemClick(int position);
    }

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
        // The room serial is prefixed with "NO.", so serial 45 shows as NO.45. The current member
        // count gets a fixed suffix.
        holder.roomNumber.setText("NO." + rooms.get(position).getRoomSn());
        holder.endCity.setText(rooms.get(position).getEndCity());
        holder.startCity.setText(rooms.get(position).getStartCity());
        holder.joinCount.setText(rooms.get(position).getCurrentNumber() + "人加入");
        // A fresh nested adapter and horizontal layout manager are created per bind, so a recycled
        // holder drops the previous room's user list.
        userImageAdapter = new RoomUserImageAdapter(this.context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.userImages.setLayoutManager(layoutManager);
        holder.userImages.setAdapter(userImageAdapter);
        // The users are handed to the new adapter after it is attached, and come only from this
        // room.
        userImageAdapter.setUsers(rooms.get(position).getUserInfos());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured at this bind.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null rooms list yields zero rows instead of failing.
        return rooms == null ? 0 : rooms.size();
    }

    //inflate
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hall, parent, false);
        return new ViewHolder(layout);
    }
}
