/*
 * Shows the user's devices as rows with model, device id, a GPS label, a checkbox and a detail
 * link. Like the contact list, it holds the caller's list by reference. Toggling a checkbox sets
 * the chosen flag on that item and then calls onSelectionChanged. Tapping the detail text passes
 * the bound item to onDeviceSelected. The stored Context is used only to load drawables during
 * binding.
 */
package com.nd.truck.ui.personal.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.ui.personal.car.model.DeviceList;

import java.util.List;

/**
 * 设备列表适配器
 */
public class DeviceInfoAdapter extends RecyclerView.Adapter<DeviceInfoAdapter.ViewHolder> {


    public DeviceInfoListener listener;
    public Context context;
    public List<DeviceList.DataBeanX.DataBean> devices;

    public DeviceInfoAdapter(Context context, DeviceInfoListener listener, List<DeviceList.DataBeanX.DataBean> devices) {
        this.listener = listener;
        this.context = context;
        this.devices = devices;
    }

    public interface DeviceInfoListener {
        void onDeviceSelected(DeviceList.DataBeanX.DataBean item);
        void onSelectionChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DeviceList.DataBeanX.DataBean device = devices.get(position);
        //绑定各种数据
        holder.modelText.setText(device.getModel());
        holder.deviceIdText.setText(device.getDeviceId());
        // Detach the old listener before restoring the checkbox state. Otherwise a recycled holder
        // would fire the previous row's listener and update the wrong item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(device.isChoosed());
        // 设置复选框监听
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            device.setChoosed(isChecked);
            if (listener != null) {
                listener.onSelectionChanged();
            }
        });

        // The label text follows isSupportGPS, giving 有GPS for true and 无GPS for false. Each
        // branch sets both text and background, so a recycled row never keeps the previous
        // device's label.
        if(device.isSupportGPS()){
            holder.gpsText.setText("有GPS");
            holder.gpsText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_btn));
        }else{
            holder.gpsText.setText("无GPS");
            holder.gpsText.setBackground(context.getResources().getDrawable(R.drawable.shape_btn));
        }

        // Unlike the checkbox callback, this calls the listener without a null check, so the
        // adapter needs a non-null listener whenever detail text can be tapped. It passes the item
        // captured at bind rather than re-reading the list.
        holder.detailText.setOnClickListener(v -> {
            listener.onDeviceSelected(device);
        });

    }

    @Override
    public int getItemCount() {
        if (devices == null) {
            return 0;
        }
        return devices.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_auth, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView modelText;
        public final TextView gpsText;      // 有GPS/无GPS
        public final TextView deviceIdText;
        public final TextView detailText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_check);
            modelText = itemView.findViewById(R.id.tv_title);
            gpsText = itemView.findViewById(R.id.tv_gps_status);
            deviceIdText = itemView.findViewById(R.id.tv_imei);
            detailText = itemView.findViewById(R.id.tv_device_detail);
        }
    }

}
