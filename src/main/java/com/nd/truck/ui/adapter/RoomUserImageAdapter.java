/*
 * Shows a row of user avatars, one image per user, loaded through GlideUtil from each user's
 * head-image address. setUsers swaps in a new list reference and redraws every row. The list must
 * not be null, since getItemCount reads its size.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.RoomListResponse;

import java.util.ArrayList;
import java.util.List;

public class RoomUserImageAdapter extends RecyclerView.Adapter<RoomUserImageAdapter.ViewHolder> {

    public List<RoomListResponse.UserItem> users = new ArrayList<>();

    public RoomUserImageAdapter(Context context) {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_room_user_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        GlideUtil.loadProFilePicture(holder.avatarView, users.get(i).getHeadImg());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * The given list is stored itself, not copied, so later changes by the caller appear only
     * after another notify.
     */
    public void setUsers(List<RoomListResponse.UserItem> users) {
        this.users = users;
        this.notifyDataSetChanged();
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to its adapter
     * instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_image_item);
        }
    }
}
