/*
 * Shows marker type names in marker_item rows and tracks one selected index. The row whose adapter
 * position equals that index is marked selected and every other row is marked not selected.
 */
package com.nd.truck.ui.fleet.traffic.addmarker;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.MarkerType;

import java.util.List;

public class MarkerTypeAdapter extends BaseQuickAdapter<MarkerType.MarkerTypeItem, BaseViewHolder> {
    /**
     * Starts at 0, so the first type counts as selected before any tap. setSelectedPosition does
     * not redraw, so callers must notify the adapter after changing it.
     */
    public int selectedPosition = 0;
    public MarkerTypeAdapter(@Nullable List<MarkerType.MarkerTypeItem> data) {
        super(R.layout.marker_item, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MarkerType.MarkerTypeItem item) {
        baseViewHolder.setText(R.id.txt, item.getName());
        int pos = baseViewHolder.getAdapterPosition();
        baseViewHolder.itemView.setSelected(pos == selectedPosition);
    }

    public void setSelectedPosition(int v) {
        selectedPosition = v;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
