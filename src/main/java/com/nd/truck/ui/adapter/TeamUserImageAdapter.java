/*
 * Feeds an array of avatar URLs into rows from recycler_team_user_item, one image per entry,
 * loaded through GlideUtil. The row count comes straight from the array's length, so setImageUrls
 * must supply the array before the list asks for its size. That call also rebinds the whole strip.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.R;

public class TeamUserImageAdapter extends RecyclerView.Adapter<TeamUserImageAdapter.ViewHolder> {
    public String[] imageUrls;

    public TeamUserImageAdapter(Context context) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_team_user_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Row positions map one to one onto array indices.
        GlideUtil.loadProFilePicture(holder.avatarView, imageUrls[position]);

    }

    @Override
    public int getItemCount() {
        // Example: three URLs give three avatar rows.
        return imageUrls.length;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
        // Rebinds every row, because the whole array may have changed.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;


        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.team_user_avatar);
        }
    }
}
