/*
 * Lists gas stations from a GasListResponse list as item_gas_station rows showing logo, name, two
 * prices (the official one struck through), address and distance. getStations returns the backing
 * list itself for callers to fill. Taps go to GasStationListener with the position captured at
 * bind: the name view calls onFollowClick, and the row view calls onItemClick.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.GasListResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OilDetailsAdapter extends RecyclerView.Adapter<OilDetailsAdapter.ViewHolder> {

    /**
     * Starts empty. Binds index it by position, and getItemCount treats a list reassigned to null
     * as zero rows.
     */
    public List<GasListResponse.GasStation> stations = new ArrayList<>();
    /**
     * Must be set through setListener before a tap, since both handlers call it without a check.
     */
    public GasStationListener listener;

    public OilDetailsAdapter(Context context) {
    }

    public List<GasListResponse.GasStation> getStations() {
        return stations;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gas_station, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OilDetailsAdapter.ViewHolder holder, final int position) {
        GlideUtil.loadProFilePicture(holder.logo, stations.get(position).getLogoSmall());
        // By view id, the station name goes into currentPrice, priceYfq into priceText, and
        // priceOfficial, after a fixed prefix, into officialPrice.
        holder.currentPrice.setText(stations.get(position).getName());
        holder.priceText.setText("¥ " + stations.get(position).getPriceYfq());
        holder.officialPrice.setText("国际价 ¥ " + stations.get(position).getPriceOfficial());
        holder.address.setText(stations.get(position).getAddress());
        // #.0 keeps exactly one fraction digit and forces no integer digit: a distance of 12.34
        // shows 12.3, and 0.46 shows .5.
        DecimalFormat df = new DecimalFormat("#.0");
        // setFlags replaces the paint's whole flag set with only the strike-through flag, and this
        // runs again on every bind of the view.
        holder.officialPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.distance.setText("距您" + df.format(stations.get(position).getDistance()) + "km");
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFollowClick(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    public void setListener(GasStationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (stations == null) {
            return 0;
        } else {
            return stations.size();
        }
    }

    /**
     * Holds the row's views, looked up once by id when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public ImageView logo;
        public TextView currentPrice;
        public TextView priceText;
        public TextView officialPrice;
        public TextView address;
        public TextView distance;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_gas_station_name);
            logo = itemView.findViewById(R.id.iv_item_gas_station_logo);
            currentPrice = itemView.findViewById(R.id.tv_item_gas_station_current_price);
            priceText = itemView.findViewById(R.id.tv_item_gas_station_price);
            officialPrice = itemView.findViewById(R.id.tv_item_gas_station_official_price);
            address = itemView.findViewById(R.id.tv_item_gas_station_address);
            distance = itemView.findViewById(R.id.tv_item_gas_station_distance);
        }

    }

    public interface GasStationListener {
        void onFollowClick(int position);

        void onItemClick(int position);
    }
}
