/*
 * Shows a list of strings as rows, with a check icon and a highlight text color on the row that
 * matches the current choice, and reports taps by position. Callers fill the public items list.
 * They pick which field marks the choice with setUseSelected, and set selectedType or defaultType.
 * None of the setters refresh the list, so a notify call must follow them.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import java.util.ArrayList;
import java.util.List;

public class OilTypeAdapter extends RecyclerView.Adapter<OilTypeAdapter.ViewHolder> {

    /**
     * Exposed directly and through getItems, so callers add rows to this same list and then notify
     * the adapter.
     */
    public List<String> items = new ArrayList<>();
    public OnOilTypeClickListener clickListener;
    /**
     * Compared by equals against each item's text, so it must match an entry exactly, including
     * case and spaces.
     */
    public String selectedType;
    // when set, selectedType marks the checked row; otherwise defaultType does
    public boolean useSelected = false;
    /**
     * Read only while useSelected is false; e.g. with useSelected false, defaultType "A" and items
     * A, B, only row 0 gets the check icon even if selectedType is "B".
     */
    public String defaultType;

    public OilTypeAdapter(Context context) {
    }

    public List<String> getItems() {
        return items;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public void setUseSelected(boolean useSelected) {
        this.useSelected = useSelected;
    }

    public void setDefaultType(String defaultType) {
        this.defaultType = defaultType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_help_type, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.nameText.setText(items.get(i));
        // When the chosen marker is null or empty, neither inner branch runs and the row's text
        // color and icon visibility are left untouched.
        if (useSelected) {
            if (!TextUtils.isEmpty(selectedType)) {
                if (selectedType.equals(items.get(i))) {
                    viewHolder.nameText.setTextColor(Color.parseColor("#FF6542"));
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.nameText.setTextColor(Color.parseColor("#7F7E80"));
                    viewHolder.checkIcon.setVisibility(View.GONE);
                }
            }
        } else {
            if (!TextUtils.isEmpty(defaultType)) {
                if (defaultType.equals(items.get(i))) {
                    viewHolder.nameText.setTextColor(Color.parseColor("#FF6542"));
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.nameText.setTextColor(Color.parseColor("#7F7E80"));
                    viewHolder.checkIcon.setVisibility(View.GONE);
                }
            }
        }

        // The listener gets the position captured at this bind, and clickListener must be set
        // before any row is tapped, since onClick calls it directly.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView checkIcon;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_help_item_type);
            checkIcon = view.findViewById(R.id.iv_help_item_select);
        }
    }

    public void setClickListener(OnOilTypeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the tapped row's position; the adapter does not change the selection itself, so the
     * listener decides what to mark and then refreshes.
     */
    public interface OnOilTypeClickListener {
        void onItemClick(int position);
    }
}
