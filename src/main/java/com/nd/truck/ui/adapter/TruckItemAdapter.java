/*
 * Lists trucks from recycler_truck_item. Each row shows the province and plate number, the length,
 * width and height in metres, and a delete control. Rows read carList, which starts empty and
 * which getCarList() hands out for callers to fill. Taps on the delete text call
 * itemListener.onItemDelete and taps elsewhere on the row call onItemClick, both with the bound
 * position.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.CarInfoRequest;

import java.util.ArrayList;
import java.util.List;

public class TruckItemAdapter extends RecyclerView.Adapter<TruckItemAdapter.ViewHolder> {
    /**
     * Non-null unless reassigned, and getCarList() returns this same instance.
     */
    public List<CarInfoRequest> carList = new ArrayList<>();
    public TruckItemListener itemListener;

    public TruckItemAdapter(Context context) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_truck_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Example: with 3 trucks, the divider is hidden only at position 2.
        holder.dividerView.setVisibility(position == carList.size() -1 ? View.GONE : View.VISIBLE);

        holder.plateView.setText(carList.get(position).getProvince() + " " + carList.get(position).getPlateNumber());
        // Example: length 9.6, width 2.5 and height 3.8 read "车长:9.6米; 车宽:2.5米; 车高:3.8米".
        holder.sizeView.setText("车长:" + carList.get(position).getCarLength() + "米; " +
                "车宽:" + carList.get(position).getCarWidth() + "米; " +
                "车高:" + carList.get(position).getCarHeight() + "米");

        // The delete control has its own click listener, so its taps report onItemDelete rather
        // than the row's onItemClick.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onItemDelete(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return carList == null ? 0 : carList.size();
    }

    /**
     * Call this before any tap, because both click handlers call the listener directly.
     */
    public void setItemListener(TruckItemListener listener) {
        this.itemListener = listener;
    }

    public List<CarInfoRequest> getCarList(){
        return  carList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView plateView;
        public TextView sizeView;
        public TextView deleteView;
        public View dividerView;

        public ViewHolder(View itemView) {
            super(itemView);
            plateView = (TextView) itemView.findViewById(R.id.truck_used_name);
            sizeView = (TextView) itemView.findViewById(R.id.des);
            deleteView = (TextView) itemView.findViewById(R.id.truck_delete);
            dividerView = itemView.findViewById(R.id.truck_divider);
        }
    }


    /**
     * onItemClick reports a tap on the row and onItemDelete a tap on its delete control, each with
     * the position captured at bind time.
     */
    public interface TruckItemListener {
        void onItemClick(int position);

        void onItemDelete(int position);
    }

}
