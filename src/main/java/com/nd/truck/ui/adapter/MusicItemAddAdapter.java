/*
 * Shows VideoEditInfo clips as item_music_add rows, each with a thumbnail that Glide loads from
 * the clip's path and a formatted duration. There is no constructor, so callers must assign the
 * public videos and context fields before the adapter is attached. getItemCount and every bind
 * read these fields directly.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DpUtils;
import app.ui.popup.RoundedCornersTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.truck.R;
import com.nd.truck.model.VideoEditInfo;
import com.nd.truck.widget.VoisePlayingIcon;

import java.util.List;

public class MusicItemAddAdapter extends RecyclerView.Adapter<MusicItemAddAdapter.ViewHolder> {

    /**
     * Must be non-null before the first layout pass, since getItemCount calls size on it.
     */
    public List<VideoEditInfo> videos;
    /**
     * Used to compute the 15 dp corner radius and for every Glide request.
     */
    public Context context;


    @NonNull
    @Override
    public MusicItemAddAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_music_add, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MusicItemAddAdapter.ViewHolder holder, int position) {
        // A new transformation is built on each bind, with a radius of DpUtils.dp2px of 15 dp and
        // all four corner flags passed as false.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, DpUtils.dp2px(context, 15.0F));
        transformation.setCorners(false, false, false, false);
        // time is truncated to int before DpUtils.formatDuration turns it into display text.
        holder.durationText.setText(DpUtils.formatDuration((int) videos.get(position).time));
        // The load runs only for a non-empty path. DiskCacheStrategy.NONE makes Glide write
        // nothing to its disk cache, so an image not held in memory is read from the path again.
        if(!TextUtils.isEmpty(videos.get(position).path)) {
            Glide.with(context).load(videos.get(position).path).diskCacheStrategy(DiskCacheStrategy.NONE).transform(transformation).into(holder.thumbnail);
        }
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }



    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView thumbnail;
        public ImageView coverImage;
        public TextView durationText;
        public VoisePlayingIcon playingIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            playingIcon = itemView.findViewById(R.id.vpi_item_music_add);
            durationText = itemView.findViewById(R.id.tv_item_music_add_time);
            coverImage = itemView.findViewById(R.id.iv_item_music_add_cover);
            thumbnail = itemView.findViewById(R.id.iv_item_music_add);
        }
    }
}
