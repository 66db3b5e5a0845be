/*
 * Lists chat contacts from recycler_user_friend_item. Each row shows the contact's head image and
 * name, plus a focus overlay that is visible only when isFocus() is true. Data sits in the public
 * friends field and taps go to the public itemListener, both assigned by the owner. A null friends
 * list gives zero rows.
 */
package com.nd.truck.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.ChatPersonalListResponse;

import java.util.List;

public class UserFriendAdapter extends RecyclerView.Adapter<UserFriendAdapter.ViewHolder> {

    public List<ChatPersonalListResponse.ChatPersonalList> friends;
    public UserFriendItemClickListener itemListener;


    @Override
    public UserFriendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_user_friend_item, parent, false);
        return new UserFriendAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final UserFriendAdapter.ViewHolder holder, final int position) {
        // Each bind reads the contact at the given position three times, once per view, from the
        // same list.
        GlideUtil.loadProFilePicture(holder.avatarView, friends.get(position).getUserHead());
        holder.nameView.setText(friends.get(position).getUserName());
        // Setting visibility both ways on every bind keeps a recycled row from showing a previous
        // contact's overlay.
        holder.focusView.setVisibility(friends.get(position).isFocus() ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemListener is called directly with the bind-time position, so it must be
                // assigned before rows can be tapped.
                itemListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be attached before data arrives.
        return friends == null ? 0 : friends.size();
    }


    /**
     * Finds the avatar, name and overlay views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public RelativeLayout focusView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.user_friend_avatar);
            nameView = (TextView) itemView.findViewById(R.id.user_friend_name);
            focusView = (RelativeLayout) itemView.findViewById(R.id.user_friend_focus_mask);
        }
    }

    /**
     * Receives the tapped row's position as captured at bind time.
     */
    public interface UserFriendItemClickListener {
        void onItemClick(int position);
    }
}
