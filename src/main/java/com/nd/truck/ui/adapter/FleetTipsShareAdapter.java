/*
 * Shows up to three shared image tiles with rounded corners, plus a "+ N" counter for the extra
 * images, and reports the tapped image URL through TipsShareClickListener. The public imageUrls
 * list, reached through getImageUrls, sets both the row count and the layout rule chosen in
 * onBindViewHolder. The context passed to the constructor is used both for Glide and to turn the
 * 10 dp corner radius into pixels. A row is created for every URL, but rows past the third are
 * hidden.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.UrlUtils;

import com.bumptech.glide.Glide;
import app.util.DpUtils;
import app.ui.popup.RoundedCornersTransformation;

import com.nd.truck.R;
import java.util.ArrayList;
import java.util.List;

/**
 * describe: 车队
 */
public class FleetTipsShareAdapter extends RecyclerView.Adapter<FleetTipsShareAdapter.ViewHolder> {

    /**
     * The list starts empty and is filled in place by callers through getImageUrls. Its size at
     * bind time picks the branch below.
     */
    public List<String> imageUrls = new ArrayList<>();

    public TipsShareClickListener listener;

    public void setListener(TipsShareClickListener listener) {
        this.listener = listener;
    }

    public interface TipsShareClickListener {
        void onUrlClick(String url);
    }

    public Context context;

    public FleetTipsShareAdapter(Context context) {
        this.context = context;
    }

    public List<String> getImageUrls() {
        return this.imageUrls;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView image;
        public TextView countLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_item_share);
            countLabel = itemView.findViewById(R.id.tv_mask);
            container = itemView.findViewById(R.id.rl_parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // With exactly two images, the first and second tiles get mirror-image corner flags, both
        // with a 10 dp radius.
        if (imageUrls.size() == 2) {
            RoundedCornersTransformation roundTransform = new RoundedCornersTransformation(context, DpUtils.dpToPx(context, 10.0F));
            if (position == 0) {
                roundTransform.setCorners(false, true, false, true);
            } else {
                roundTransform.setCorners(true, false, true, false);
            }
            Glide.with(context).load(UrlUtils.getLoadUrl(imageUrls.get(position))).transform(roundTransform).into(holder.image);

        }

        // With three or more images, positions 0, 1 and 2 get first, middle and last corner flags.
        // Higher positions keep the default corners, but their tiles are hidden below and never
        // loaded.
        if (imageUrls.size() >= 3) {
            RoundedCornersTransformation roundTransform = new RoundedCornersTransformation(context, DpUtils.dpToPx(context, 10.0F));
            if (position == 0) {
                roundTransform.setCorners(false, true, false, true);
            } else if (position == 1) {
                roundTransform.setCorners(true, true, true, true);
            } else if (position == 2) {
                roundTransform.setCorners(true, false, true, false);
            }

            // Only the first three containers are visible. With 5 URLs, positions 3 and 4 are set
            // GONE but are still counted by getItemCount.
            if (position <= 2) {
                holder.container.setVisibility(View.VISIBLE);
                Glide.with(context).load(UrlUtils.getLoadUrl(imageUrls.get(position))).transform(roundTransform).into(holder.image);
            } else {
                holder.container.setVisibility(View.GONE);
            }
        }

        // The third tile shows how many images are hidden, so 5 URLs give "+ 2". With exactly 3
        // the label stays hidden, and the else branch clears it on recycled holders.
        if (imageUrls.size() > 3 && position == 2) {
            holder.countLabel.setVisibility(View.VISIBLE);
            holder.countLabel.setText("+ " + (imageUrls.size() - 3));
        } else {
            holder.countLabel.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the raw URL from the list, not the getLoadUrl result used for
                // display.
                listener.onUrlClick(imageUrls.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    //inflate
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fleet_tips_share, parent, false);
        return new ViewHolder(layout);
    }
}
