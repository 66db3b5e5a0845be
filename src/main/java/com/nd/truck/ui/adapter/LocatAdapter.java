/*
 * Shows nearby points of interest with a title, a snippet, a distance and a check mark on the
 * selected one. Callers fill the list through getPoiItems, mark the chosen entry with
 * setSelectedPoi and then notify. A row tap reports the bound position to the listener set by
 * setListener. The adapter does not change the selection on its own, so the caller must call
 * setSelectedPoi and refresh to move the check.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;

import com.nd.truck.R;
import java.util.ArrayList;
import java.util.List;

public class LocatAdapter extends RecyclerView.Adapter<LocatAdapter.ViewHolder> {

    /**
     * The chosen entry, matched against rows by POI id rather than by object identity; null means
     * no row is checked.
     */
    public PoiItem selectedPoi;
    public List<PoiItem> poiItems = new ArrayList<>();
    public OnPoiSelectListener listener;

    public interface OnPoiSelectListener{
        void onPoiSelect(int position);
    }

    public LocatAdapter(Context context){

    }

    public List<PoiItem> getPoiItems() {
        return poiItems;
    }

    public void setSelectedPoi(PoiItem selectedPoi) {
        this.selectedPoi = selectedPoi;
    }

    @NonNull
    @Override
    public LocatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_locat, viewGroup, false);

        return new LocatAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocatAdapter.ViewHolder viewHolder, int i) {

        // The icon is reset to INVISIBLE before the match test so recycled rows drop a stale check
        // while keeping their layout space.
        viewHolder.checkIcon.setVisibility(View.INVISIBLE);
        if(selectedPoi != null && selectedPoi.getPoiId().equals(poiItems.get(i).getPoiId())){
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        }

        viewHolder.title.setText(poiItems.get(i).getTitle());
        viewHolder.subtitle.setText(poiItems.get(i).getSnippet());

        // Under 1000 the distance is shown in metres, e.g. 850 gives "850m". From 1000 up it is
        // divided by 1000 and shown with one decimal, so 2500 gives "2.5km".
        if(poiItems.get(i).getDistance() < 1000){
            viewHolder.distance.setText(poiItems.get(i).getDistance() + "m");
        }else{
            viewHolder.distance.setText(String.format("%.1fkm", poiItems.get(i).getDistance() / 1000f));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bind-time index i captured by the anonymous listener.
                listener.onPoiSelect(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return poiItems.size();
    }

    public void setListener(OnPoiSelectListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView checkIcon;
        public TextView title, subtitle, distance;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.item_lab_select);
            subtitle = itemView.findViewById(R.id.tv_locat_details);
            distance = itemView.findViewById(R.id.tv_locat_distance);
            title = itemView.findViewById(R.id.tv_locat_title);
        }
    }
}
