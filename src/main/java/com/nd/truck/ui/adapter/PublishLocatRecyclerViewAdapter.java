/*
 * Lists map points of interest with their title and snippet text, and puts a check icon on the one
 * whose POI id equals the selected item's. Every row but the last gets a divider. The list passed
 * to the constructor or to setItems is held by reference and read on each bind. setItems refreshes
 * every row, while setSelectedItem does not, so a notify must follow it.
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

public class PublishLocatRecyclerViewAdapter extends RecyclerView.Adapter<PublishLocatRecyclerViewAdapter.ViewHolder> {

    public List<PoiItem> items = new ArrayList<>();
    public OnLocatClickListener clickListener;
    public PoiItem selectedItem;

    /**
     * Stores the given list itself, so later changes by the caller show after the next notify; the
     * list must not be null, as getItemCount reads its size.
     */
    public PublishLocatRecyclerViewAdapter(Context context, List<PoiItem> items) {
        this.items = items;
    }

    public List<PoiItem> getItems() {
        return items;
    }

    public void setSelectedItem(PoiItem selectedItem) {
        this.selectedItem = selectedItem;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_publish_locat, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Matched by POI id rather than object identity, so a fresh result object for the same
        // place still shows as checked; a null selection unchecks every row.
        if (selectedItem != null && selectedItem.getPoiId().equals(items.get(i).getPoiId())) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
        }

        viewHolder.titleText.setText(items.get(i).getTitle());
        viewHolder.snippetText.setText(items.get(i).getSnippet());
        // For a 5-item list only position 4 hides the divider.
        viewHolder.divider.setVisibility(i == items.size() - 1 ? View.GONE : View.VISIBLE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView checkIcon;
        public TextView snippetText;
        public View divider;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.item_locat);
            checkIcon = view.findViewById(R.id.item_locat_select);
            snippetText = view.findViewById(R.id.tv_locat);
            divider = view.findViewById(R.id.view_line);
        }
    }

    /**
     * Replaces the list reference and redraws every row, so the check icons and the last-row
     * divider are recomputed for the new data.
     */
    public void setItems(List<PoiItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setClickListener(OnLocatClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnLocatClickListener {
        void onItemClick(int position);
    }
}
