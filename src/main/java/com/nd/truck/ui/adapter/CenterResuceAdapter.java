/*
 * RecyclerView adapter that inflates item_center_resuce once per entry in attends and sizes the
 * list from it; both bind overloads leave the inflated views untouched, so each row shows the
 * layout's own content.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.CenterAttendResponse;

import java.util.ArrayList;
import java.util.List;

public class CenterResuceAdapter extends RecyclerView.Adapter<CenterResuceAdapter.ViewHolder> {

    /**
     * Only its size is read; getItemCount treats null as zero rows.
     */
    public List<CenterAttendResponse.Attend> attends = new ArrayList<>();

    public CenterResuceAdapter(Context context) {
    }

    @Override
    public int getItemCount() {
        if (attends == null) return 0;
        return attends.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_center_resuce, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {

    }

    /**
     * Keeps just the item view and looks up no child views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
