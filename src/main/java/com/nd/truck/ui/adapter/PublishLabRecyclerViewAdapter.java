/*
 * Lists help-type entries with a check icon on the entry whose detail text equals selectedId, a
 * divider under every row but the last, and a tap callback by position. Rows are read from the
 * public items list. selectedId is a public field with no setter, so callers assign it and notify
 * the adapter themselves.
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

import com.nd.truck.R;
import com.nd.truck.data.network.bean.HelpTypeResponse;

import java.util.ArrayList;
import java.util.List;

public class PublishLabRecyclerViewAdapter extends RecyclerView.Adapter<PublishLabRecyclerViewAdapter.ViewHolder> {

    public List<HelpTypeResponse.HelpTypeItem> items = new ArrayList<>();
    public OnLabClickListener labClickListener;
    /**
     * Starts empty, which matches no entry unless one has empty detail text; a null value is
     * allowed and checks nothing.
     */
    public String selectedId = "";
    public PublishLabRecyclerViewAdapter(Context context) {
    }

    public List<HelpTypeResponse.HelpTypeItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_publish_lab, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        HelpTypeResponse.HelpTypeItem item = items.get(i);
        // Selection is matched on the same detail string the row displays, so two entries with
        // equal text would both show the check.
        if (selectedId != null && selectedId.equals(item.getDictionaryItemDetails())) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
        }
        viewHolder.titleText.setText(item.getDictionaryItemDetails());
        // With 3 items, only position 2 (size - 1) hides its divider.
        viewHolder.divider.setVisibility(i == items.size() - 1 ? View.GONE : View.VISIBLE);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener has been set.
                if (labClickListener != null) {
                    labClickListener.onItemClick(i);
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
        public View divider;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.item_lab);
            checkIcon = view.findViewById(R.id.item_lab_select);
            divider = view.findViewById(R.id.view_line);
        }
    }

    public void setClickListener(OnLabClickListener labClickListener) {
        this.labClickListener = labClickListener;
    }

    public interface OnLabClickListener {
        void onItemClick(int position);
    }
}
