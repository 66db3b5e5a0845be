/*
 * Binds help-request entries from helpItems to list rows, each showing the poster's avatar, text
 * details, a progress icon and either one picture or a nine-cell image grid. Callers fill the list
 * returned by getHelpItems and then notify the adapter, because the adapter keeps no copy of its
 * own. onBindViewHolder reads every value through the position it is given. It sets the visibility
 * of all three media views on every bind, so a recycled row never keeps the layout of the item it
 * showed before. A row tap passes the bound item to the listener registered through
 * setItemClickListener.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.HelpListResponse;
import com.nd.truck.widget.NineGridlayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class HelpMainAdapter extends RecyclerView.Adapter<HelpMainAdapter.ViewHolder> {
    /**
     * Used as the Glide request scope when loading the single picture; the avatar goes through
     * GlideUtil instead.
     */
    public Context context;
    /**
     * Backing list, starting empty; getItemCount and every bind read it directly, so any change
     * needs a matching notify call.
     */
    public List<HelpListResponse.HelpItem> helpItems = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        void onItemClick(HelpListResponse.HelpItem item);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public HelpMainAdapter(Context context){
        this.context = context;
    }

    /**
     * Returns the live backing list rather than a copy, which is how callers add or replace items.
     */
    public List<HelpListResponse.HelpItem> getHelpItems() {
        return helpItems;
    }

    @NonNull
    @Override
    public HelpMainAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_help_main, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpMainAdapter.ViewHolder viewHolder, int i) {
        GlideUtil.loadProFilePicture(viewHolder.avatar,helpItems.get(i).getHeadImg());
        viewHolder.userName.setText(helpItems.get(i).getUsername());
        viewHolder.showTime.setText(helpItems.get(i).getShowTime());
        viewHolder.description.setText(helpItems.get(i).getDescription());
        viewHolder.address.setText(helpItems.get(i).getAddress());
        // The participant number is concatenated in front of a fixed label, so a count of 4
        // renders as "4" followed by that label.
        viewHolder.participantCount.setText(helpItems.get(i).getNumber() + "人参与互助");
        viewHolder.type.setText(helpItems.get(i).getType());


        // Progress 1, 2 and 3 each choose a status icon. Any other value leaves the ImageView as
        // it was, which on a recycled row is the previous item's icon.
        switch (helpItems.get(i).getProgress()){
            case 1:
                viewHolder.progressIcon.setImageResource(R.mipmap.icon_help_status_helping);
                break;
            case 2:
                viewHolder.progressIcon.setImageResource(R.mipmap.icon_help_status_solved);
                break;
            case 3:
                viewHolder.progressIcon.setImageResource(R.mipmap.icon_help_status_closed);
                break;
        }

        // Format 1 shows the single image with the play overlay and hides the grid. The picture
        // still loads from getImgPath, and a failed load shows a flat color drawable in its place.
        if(helpItems.get(i).getFormat() == 1){
            viewHolder.singleImage.setVisibility(View.VISIBLE);
            viewHolder.playIcon.setVisibility(View.VISIBLE);
            viewHolder.imageGrid.setVisibility(View.GONE);

            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(UrlUtils.getLoadUrl(helpItems.get(i).getImgPath())).error(new ColorDrawable(Color.parseColor("#f5f5f5"))))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(viewHolder.singleImage);


        }else {
            viewHolder.playIcon.setVisibility(View.GONE);
            // The grid is used only for more than one resource. A null list, or a list of one,
            // falls through to the single-image branch, which loads getImgPath rather than the
            // resource entry.
            if(helpItems.get(i).getResources() != null && helpItems.get(i).getResources().size() > 1){
                viewHolder.imageGrid.setVisibility(View.VISIBLE);
                viewHolder.singleImage.setVisibility(View.GONE);
                viewHolder.imageGrid.setImages(helpItems.get(i).getResources(),null);
            }else {
                viewHolder.singleImage.setVisibility(View.VISIBLE);
                viewHolder.imageGrid.setVisibility(View.GONE);
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(UrlUtils.getLoadUrl(helpItems.get(i).getImgPath())).error(new ColorDrawable(Color.parseColor("#f5f5f5"))))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).into(viewHolder.singleImage);
            }
        }

        // The lambda captures the bind-time index i and looks the item up when tapped, so the item
        // it delivers depends on the list at tap time.
        viewHolder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(helpItems.get(i)));

    }

    @Override
    public int getItemCount() {
        return helpItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar, progressIcon, singleImage, playIcon;
        public TextView userName, showTime, type, description, participantCount, address;
        public NineGridlayout imageGrid;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_help_user);
            userName = itemView.findViewById(R.id.tv_help_item_username);
            showTime = itemView.findViewById(R.id.tv_help_item_time);
            progressIcon = itemView.findViewById(R.id.iv_help_item_status);
            type = itemView.findViewById(R.id.tv_help_item_type);
            description = itemView.findViewById(R.id.tv_help_item_description);
            imageGrid = itemView.findViewById(R.id.gl_nine);
            participantCount = itemView.findViewById(R.id.tv_help_item_num);
            address = itemView.findViewById(R.id.tv_help_item_locat);
            singleImage = itemView.findViewById(R.id.iv_oneimage);
            playIcon = itemView.findViewById(R.id.iv_video_play);
        }
    }
}
