/*
 * Shows local rescue posts as cards with avatar, user name, time, description, a shared label, and
 * a like count and state. Each card also has one image, a grid of images, or none. Every bind sets
 * each view from the post at that position and resets the image listeners, because holders are
 * reused for other posts. Taps on the like area go to the registered listener by position. Taps on
 * images open a preview built inside the adapter from the post's image URLs.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.SiteRescueResponse;
import com.nd.truck.widget.NineGridlayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class RescueMainAdapter extends RecyclerView.Adapter<RescueMainAdapter.ViewHolder> {

    /**
     * Read on every bind and by getItemCount; callers change it through getRescues and then notify
     * the adapter.
     */
    public List<SiteRescueResponse.LocalRescues> rescues = new ArrayList<>();
    public OnRescueClickListener clickListener;
    /**
     * Used for Glide loads and for starting image previews, so it must stay valid while rows bind
     * and images are tapped.
     */
    public Context context;
    /**
     * One text shown on every card rather than per post; setLabel does not redraw rows already on
     * screen.
     */
    public String label;

    public RescueMainAdapter(Context context) {
        this.context = context;
    }

    public List<SiteRescueResponse.LocalRescues> getRescues() {
        return rescues;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_help_main, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The comment view is hidden on every card.
        viewHolder.commentText.setVisibility(View.GONE);

        GlideUtil.loadProFilePicture(viewHolder.avatarView, rescues.get(i).getHeadImg());
        viewHolder.usernameText.setText(rescues.get(i).getUsername());
        viewHolder.timeText.setText(rescues.get(i).getShowTime());
        viewHolder.descriptionText.setText(rescues.get(i).getDescription());
        viewHolder.labelText.setText(label);
        // Concatenating with an empty string turns the count into text, so setText takes the text
        // overload rather than treating the number as a resource id.
        viewHolder.praiseCountText.setText(rescues.get(i).getPraise() + "");

        // Both branches set the icon, so a reused holder never keeps the previous post's like
        // state.
        if (rescues.get(i).isPraise()) {
            viewHolder.likeIcon.setImageResource(R.mipmap.detailspage_icon_like_light);
        } else {
            viewHolder.likeIcon.setImageResource(R.mipmap.detailspage_icon_like_dark);
        }

        // Passes the bound position on; the listener decides what a like tap does and must refresh
        // the row itself for the new count and icon to show.
        viewHolder.likeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(i);
                }
            }
        });

        // The status icon is the same fixed image on every card.
        viewHolder.moreIcon.setImageResource(R.mipmap.icon_help_status_site);

        // Format 1 shows only the first resource as a single image, with a solid color drawable if
        // the load fails, and no tap preview.
        if (rescues.get(i).getFormat() == 1) {
            viewHolder.singleImage.setVisibility(View.VISIBLE);
            viewHolder.imageGrid.setVisibility(View.GONE);
            ((RequestBuilder) Glide.with(context).load(UrlUtils.getLoadUrl((String) rescues.get(i).getRescueResources().get(0)))
                    .error(new ColorDrawable(Color.parseColor("#f5f5f5")))).into(viewHolder.singleImage);
            // Clears any preview listener left by an earlier post bound to this holder.
            viewHolder.singleImage.setOnClickListener(null);
        } else {
            // Other formats choose by resource count: null or empty hides both image views,
            // exactly one uses the single image, and two or more use the grid.
            if (rescues.get(i).getRescueResources() != null && !rescues.get(i).getRescueResources().isEmpty()) {
                if (rescues.get(i).getRescueResources().size() > 1) {
                    viewHolder.imageGrid.setVisibility(View.VISIBLE);
                    viewHolder.singleImage.setVisibility(View.GONE);
                    // Each grid tap rebuilds the full URL list through UrlUtils.getLoadUrl and
                    // passes the tapped index as the start; e.g. tapping the third of four images
                    // passes position 2 with all four URLs.
                    viewHolder.imageGrid.setImages(rescues.get(i).getRescueResources(), new NineGridlayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            List<String> paths = new ArrayList<>();
                            for (int j = 0; j < rescues.get(i).getRescueResources().size(); j++) {
                                paths.add(UrlUtils.getLoadUrl((String) rescues.get(i).getRescueResources().get(j)));
                            }
                            // The preview gets the context, the start index and the path list
                            // before y() is called on it.
                            ImagePreview preview = ImagePreview.z();
                            preview.a(context);
                            preview.b(position);
                            preview.a(paths);
                            preview.y();
                        }
                    });
                } else {
                    viewHolder.singleImage.setVisibility(View.VISIBLE);
                    viewHolder.imageGrid.setVisibility(View.GONE);
                    ((RequestBuilder) Glide.with(context).load(UrlUtils.getLoadUrl((String) rescues.get(i).getRescueResources().get(0)))
                            .error(new ColorDrawable(Color.parseColor("#f5f5f5")))).into(viewHolder.singleImage);
                    viewHolder.singleImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> paths = new ArrayList<>();
                            // A one-item path list, so the start index is 0.
                            paths.add(UrlUtils.getLoadUrl((String) rescues.get(i).getRescueResources().get(0)));
                            ImagePreview preview = ImagePreview.z();
                            preview.a(context);
                            preview.b(0);
                            preview.a(paths);
                            preview.y();
                        }
                    });
                }
            } else {
                // With no resources, both image views are hidden and the single image's listener
                // is cleared, so a recycled holder cannot open another post's images.
                viewHolder.singleImage.setVisibility(View.GONE);
                viewHolder.imageGrid.setVisibility(View.GONE);
                viewHolder.singleImage.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return rescues.size();
    }

    /**
     * Looks up each card view once; the grid and single image are shown or hidden per bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView usernameText;
        public TextView timeText;
        public ImageView moreIcon;
        public TextView descriptionText;
        public TextView labelText;
        public TextView commentText;
        public NineGridlayout imageGrid;
        public ImageView singleImage;
        public TextView praiseCountText;
        public ImageView likeIcon;
        public LinearLayout likeContainer;

        public ViewHolder(View view) {
            super(view);
            likeIcon = view.findViewById(R.id.iv_praise);
            likeContainer = view.findViewById(R.id.ll_praise);
            avatarView = view.findViewById(R.id.iv_help_user);
            usernameText = view.findViewById(R.id.tv_help_item_username);
            timeText = view.findViewById(R.id.tv_help_item_time);
            moreIcon = view.findViewById(R.id.iv_help_item_status);
            commentText = view.findViewById(R.id.tv_help_item_type);
            descriptionText = view.findViewById(R.id.tv_help_item_description);
            imageGrid = view.findViewById(R.id.gl_nine);
            praiseCountText = view.findViewById(R.id.tv_help_item_num);
            labelText = view.findViewById(R.id.tv_help_item_locat);
            singleImage = view.findViewById(R.id.iv_oneimage);
        }
    }

    public void setClickListener(OnRescueClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public interface OnRescueClickListener {
        void onItemClick(int position);
    }
}
