/*
 * Shows avatars from resource ids in rows from recycler_team_user_item, each loaded by Glide with
 * a circle-crop transform. context and imageResIds are public fields with no setter or constructor
 * here, so the owner assigns them before the list binds. getItemCount reads the array's length
 * directly.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nd.truck.R;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class TeamUsersImageAdapter extends RecyclerView.Adapter<TeamUsersImageAdapter.ViewHolder> {
    public Context context;
    public int[] imageResIds;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_team_user_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // the default head icon is set on three of the request's image options
        Glide.with(context).load(imageResIds[position])
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.mipmap.personal_head_icon)
                .placeholder(R.mipmap.personal_head_icon)
                .fallback(R.mipmap.personal_head_icon)
                .into(holder.avatarView);
    }

    @Override
    public int getItemCount() {
        // Example: four resource ids give four avatar rows, in array order.
        return imageResIds.length;
    }

    /**
     * Declared non-static, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;


        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.team_user_avatar);
        }
    }
}
