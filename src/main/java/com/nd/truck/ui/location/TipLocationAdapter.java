/*
 * A RecyclerView adapter that shows AMap PoiItem results. Each row shows the title, the snippet as
 * the address, and the distance, plus a check mark on the row whose POI id matches selectedPoi.
 * Callers fill poiItems, directly or through getPoiItems, and set selectedPoi. Neither of those
 * methods notifies the adapter, so the caller has to trigger the redraw. A tapped row is reported
 * by position to the listener set through setOnItemClickListener.
 */
package com.nd.truck.ui.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.nd.truck.R;

import java.util.ArrayList;
import java.util.List;

public class TipLocationAdapter extends RecyclerView.Adapter<TipLocationAdapter.ViewHolder> {

    /**
     * The list starts empty. getItemCount and onBindViewHolder read this field directly, while
     * getPoiItems rebuilds it if it has been set to null.
     */
    public List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Matched by POI id in onBindViewHolder, so it does not need to be one of the objects in
     * poiItems.
     */
    public PoiItem selectedPoi;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public TipLocationAdapter.OnItemClickListener itemClickListener;

    public TipLocationAdapter(Context context) {

    }

    public List<PoiItem> getPoiItems() {
        // A null list is replaced with a new empty one, so callers can add items to the returned
        // list straight away.
        if (poiItems == null) poiItems = new ArrayList<>();
        return poiItems;
    }

    public void setSelectedPoi(PoiItem selectedPoi) {
        this.selectedPoi = selectedPoi;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tip_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are reused, so the mark is reset first. Without this, a recycled row would keep
        // the check mark from the item it showed before.
        holder.ivCheck.setVisibility(View.INVISIBLE);
        final PoiItem poiInfo = poiItems.get(position);
        // Matching is by POI id, not object identity. A different PoiItem for the same place still
        // shows as checked.
        if (selectedPoi != null && selectedPoi.getPoiId().equals(poiInfo.getPoiId())) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        }
        holder.tvTitle.setText(poiInfo.getTitle());
        holder.tvAddress.setText(poiInfo.getSnippet());
        // Values below 1000 show in metres, e.g. 850 gives "850m". Larger values are divided by
        // 1000 and shown with one decimal, e.g. 1500 gives "1.5km".
        if (poiInfo.getDistance() < 1000) {
            holder.tvDistance.setText(poiInfo.getDistance() + "m");
        } else {
            holder.tvDistance.setText(String.format("%.1fkm", poiInfo.getDistance() / 1000f));
        }
        // The listener captures the position the row had when it was bound. That value is what the
        // callback receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return poiItems.size();
    }

    public void setOnItemClickListener(TipLocationAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The four child views are looked up once per inflated row, and binding then reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCheck;
        public TextView tvAddress;
        public TextView tvDistance;
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCheck = itemView.findViewById(R.id.ivCheck);
            tvAddress = itemView.findViewById(R.id.tv_locat_details);
            tvDistance = itemView.findViewById(R.id.tv_locat_distance);
            tvTitle = itemView.findViewById(R.id.tv_locat_title);
        }

    }
}
