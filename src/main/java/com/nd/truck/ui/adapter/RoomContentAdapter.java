/*
 * Shows chat-room membership events as rows of a user name and a status phrase chosen from the
 * user's type code. Callers fill the public users list through getUsers and then notify the
 * adapter; rows do not respond to taps.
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
import com.nd.truck.ui.room.bean.RoomLoginResponse;

import java.util.ArrayList;
import java.util.List;

public class RoomContentAdapter extends RecyclerView.Adapter<RoomContentAdapter.ViewHolder> {

    public List<RoomLoginResponse.UserInfo> users = new ArrayList<>();

    public RoomContentAdapter(Context context) {
    }

    public List<RoomLoginResponse.UserInfo> getUsers() {
        return users;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.room_item_content, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.nameText.setText(users.get(i).getUserName());
        String s = "";
        String type = users.get(i).getType();
        // Codes "0", "1" and "2" give the joined, left and removed-from-room phrases; any other
        // code, or null, shows an empty status. Comparing from the constant side keeps a null type
        // from throwing.
        if ("0".equals(type)) {
            s = "加入聊天室";
        } else if ("1".equals(type)) {
            s = "离开聊天室";
        } else if ("2".equals(type)) {
            s = "被踢出聊天室";
        }
        viewHolder.statusText.setText(s);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView statusText;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            statusText = view.findViewById(R.id.tv_content);
        }
    }
}
