/*
 * Binds feed cards for a staggered two-column grid: a cover sized to the item's thumbnail ratio, a
 * type label, title, author name and avatar, a video marker and a stat line. Covers load through
 * Glide with placeholder, error and fallback images, full disk caching and rounded corners. The
 * path last requested for a view is kept as a tag on it, so rebinding the same card does not
 * restart the load. onViewRecycled cancels the load and resets that tag when a holder is recycled.
 * The stat line shows distance or likes depending on showDistance, and taps report the bound
 * position to OnItemClickListener.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.FlowItem;

import app.ui.popup.RoundedCornersTransformation;
import app.util.DpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class StaggeredRecycleViewAdapter extends RecyclerView.Adapter<StaggeredRecycleViewAdapter.ViewHolder> {
    // 内部接口OnItemClickListener,用于点击事件的处理
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener itemClickListener;

    // 属性声明
    public Context context;
    public List<FlowItem> items;
    /**
     * When true, the stat line shows the distance with a "km" suffix and a location icon;
     * otherwise it shows the like count with the like icon.
     */
    public boolean showDistance;

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.coverImage != null) {
            // Cancels any pending load into this view so that a late result cannot land in a
            // reused holder. Resetting the tag means the next bind no longer counts the old path
            // as loaded.
            Glide.with(context).clear(holder.coverImage);
            holder.coverImage.setTag(R.id.iv_main, "");
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        ViewGroup.LayoutParams lp = viewHolder.coverImage.getLayoutParams();

        if (null == items) return;

        // 设置图片的相对于屏幕的宽高比
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Half the screen width is taken as one column's width, with no margins subtracted.
        int widthPx = dm.widthPixels / 2;
        items.get(position).getThumbnail();
        // The thumbnail value acts as a height-to-width ratio. On a 1080 px wide screen the column
        // is 540 px, and a ratio of 1.5 makes the cover 810 px tall, truncated toward zero.
        int heightPx = (int) (items.get(position).getThumbnail() * (widthPx));
        lp.height = heightPx;
        viewHolder.coverImage.setLayoutParams(lp);

        // 15 dp is converted to pixels for this screen before it becomes the corner radius.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(context, DpUtils.dp2px(context, 15.0F));
        roundedCornersTransformation.setCorners(false, false, true, true);
        // Compares with the path stored at the last request; when they match, the request is
        // skipped because the view already shows or is loading that image.
        if (!items.get(position).getImgPath().equals(viewHolder.coverImage.getTag(R.id.iv_main))){

            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context)
                    .load(UrlUtils.getLoadUrl(items.get(position).getImgPath()))
                    .error(R.drawable.default_pic))
                    .fallback(R.drawable.default_pic))
                    .placeholder(R.drawable.default_pic))
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transform(roundedCornersTransformation))
                    .into(viewHolder.coverImage);

            // Stored right after the request is made, so the tag names the image last requested
            // for this view.
            viewHolder.coverImage.setTag(R.id.iv_main, items.get(position).getImgPath());
        }

         viewHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHolder.typeView.setText(items.get(position).getType());
        viewHolder.typeView.setVisibility(TextUtils.isEmpty(items.get(position).getType()) ? View.GONE : View.VISIBLE);
        viewHolder.titleView.setText(items.get(position).getTitle());

        if (items.get(position).getHeadImg() != null){
            GlideUtil.loadProFilePicture(viewHolder.avatarView, items.get(position).getHeadImg());
        }

        // A format of 1 shows the video marker; any other value hides it.
        if (items.get(position).getFormat() == 1){
            viewHolder.videoIcon.setVisibility(View.VISIBLE);
        }else {
            viewHolder.videoIcon.setVisibility(View.GONE);
        }


        viewHolder.usernameView.setText(items.get(position).getUsername());
        if (showDistance){
            viewHolder.statView.setText(items.get(position).getDistance() + "km");
            viewHolder.likeIcon.setImageResource(R.mipmap.card_friends_circle_icon_coordinate);
        }else{
            viewHolder.statView.setText(items.get(position).getPraise() + "");
            viewHolder.likeIcon.setImageResource(R.mipmap.iv_main_filling);
        }

        // Reuses the cover's layout params object, so the content area gets the same computed
        // height.
        viewHolder.contentLayout.setLayoutParams(lp);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured at bind time, not the holder's current adapter
                    // position.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (null == items)
            return 0;
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position. This keeps per-card sizes and image tags from mixing between cards.
        return position;
    }

    // 内部类，带图像和文本内容的RecyclerView.ViewHolder.
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public RelativeLayout footerLayout, contentLayout;
        public ImageView videoIcon;
        public TextView titleView, usernameView, statView, typeView;
        public ImageView likeIcon;
        public CircleImageView avatarView;

        public ViewHolder(View holderView) {
            super(holderView);
            coverImage = holderView.findViewById(R.id.iv_main);
            footerLayout = holderView.findViewById(R.id.rl_parent);
            contentLayout = holderView.findViewById(R.id.rl_main);
            videoIcon = holderView.findViewById(R.id.iv_video_main);
            titleView = holderView.findViewById(R.id.tv_main_content);
            usernameView = holderView.findViewById(R.id.tv_main_name);
            statView = holderView.findViewById(R.id.tv_main_points);
            avatarView = holderView.findViewById(R.id.iv_main_photo);
            typeView = holderView.findViewById(R.id.tv_type);
            likeIcon = holderView.findViewById(R.id.iv_points);
        }
    }

    // the ViewHolder of this DataAdapter.
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.staggered_item_flow, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

}
