/*
 * Shows location suggestions of the AMap search Tip type: each row has the tip's name and
 * district, and tapping it reports only the row index to onLocationClickListener; the Tip itself
 * is reachable through getTips.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.help.Tip;

import com.nd.truck.R;
import java.util.ArrayList;
import java.util.List;

public class CreatFleetLocatAdapter extends RecyclerView.Adapter<CreatFleetLocatAdapter.ViewHolder> {

    /**
     * Starts empty and is returned directly by getTips, so entries are changed through that list;
     * getItemCount reads its size each time and calls size without a null check.
     */
    public List<Tip> tips = new ArrayList<>();

    public OnLocationClickListener onLocationClickListener;

    public CreatFleetLocatAdapter(Context context) {
    }

    public List<Tip> getTips() {
        return tips;
    }

    public void setOnLocationClickListener(OnLocationClickListener onLocationClickListener) {
        this.onLocationClickListener = onLocationClickListener;
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creat_fleet_locat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.nameText.setText(tips.get(i).getName());
        holder.districtText.setText(tips.get(i).getDistrict());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the position captured when the row was bound; the listener is called
                // without a null check, so it must be set before rows can be tapped.
                onLocationClickListener.onItemClick(i);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView districtText;
        public TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            districtText = itemView.findViewById(R.id.tv_locat_details);
            nameText = itemView.findViewById(R.id.tv_locat_title);
        }
    }

    public interface OnLocationClickListener{
        void onItemClick(int postion);
    }
}
