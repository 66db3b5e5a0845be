/*
 * Shows a strip of video thumbnails, one per VideoEditInfo, loading each entry's path with Glide.
 * Every field is public and assigned by the owner. videos sizes the list, inflater creates rows
 * from recycler_trim_video_list_item, context scopes the Glide requests, and itemWidth sets each
 * thumbnail's width.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.truck.R;
import com.nd.truck.model.VideoEditInfo;

import java.util.List;

public class TrimVideoAdapter extends RecyclerView.Adapter {
    public List<VideoEditInfo> videos;
    public LayoutInflater inflater;
    public Context context;
    public int itemWidth;

    @Override
    public int getItemCount() {
        // videos must be assigned before the adapter is attached, because its size is read
        // directly.
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only ThumbnailViewHolder is created in onCreateViewHolder, so the cast matches.
        ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;

        Glide.with(context).load(videos.get(position).path).into(thumbnailViewHolder.thumbnailView);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbnailViewHolder(inflater.inflate(R.layout.recycler_trim_video_list_item, parent, false));
    }

    /**
     * An inner class, not static, so its constructor can read the adapter's itemWidth.
     */
    public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnailView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);

            thumbnailView = (ImageView) itemView.findViewById(R.id.iv_video_thumbnail);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) thumbnailView.getLayoutParams();
            // itemWidth is read when a holder is created, not on bind, so a later change affects
            // only new holders. The cast expects the thumbnail's parent to be a LinearLayout.
            params.width = itemWidth;
            thumbnailView.setLayoutParams(params);
        }
    }
}
