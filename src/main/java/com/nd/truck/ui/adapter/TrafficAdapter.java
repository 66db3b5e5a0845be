/*
 * Lists traffic options from item_traffic_options, each with a name and a switch showing whether
 * the option is open. On bind, the switch state comes from isOpen. A click on the switch only
 * reports the bound position to itemListener; nothing here writes the new state back to the model.
 * roads and itemListener are public fields that the owner assigns.
 */
package com.nd.truck.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.ShareMeun;

import java.util.List;

public class TrafficAdapter extends RecyclerView.Adapter<TrafficAdapter.ViewHolder> {
    public List<ShareMeun.RoadDetalis> roads;
    public TrafficItemClickListener itemListener;

    @Override
    public TrafficAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_traffic_options, parent, false);
        return new TrafficAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TrafficAdapter.ViewHolder holder, final int position) {
        holder.nameView.setText(roads.get(position).getIconName());
        // Setting the checked state on every bind overwrites whatever a recycled switch showed.
        holder.switchView.setChecked(roads.get(position).isOpen());
        holder.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemListener must be assigned before the first tap, because it is called
                // directly with the position captured at bind time.
                itemListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return roads == null ? 0 : roads.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public Switch switchView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            switchView = (Switch) itemView.findViewById(R.id.traffic_switch);
        }
    }

    public interface TrafficItemClickListener {
        void onItemClick(int position);
    }

}
