/*
 * Collects discovered Bluetooth devices and lists them with a name-or-address label and an
 * optional state line. addDevice keeps two parallel lists: devices holds the BluetoothDevice
 * objects handed back on a tap, and bluetoothBeans holds the name, address and state drawn in each
 * row. Both lists grow together, so index i in one matches index i in the other. No method here
 * notifies the adapter, so the caller must do that after adding.
 */
package com.nd.truck.ui.pellerio.view.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nd.commonlibrary.utils.ButtonUtils;
import com.nd.truck.R;
import com.nd.truck.ui.pellerio.model.BluetoothBean;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDevicesAdapter extends RecyclerView.Adapter<BluetoothDevicesAdapter.VH> {

    public Context context;
    public List<BluetoothDevice> devices;
    public List<BluetoothBean> bluetoothBeans;

    public interface OnDeviceClickListener {
        void onDeviceClick(int position, BluetoothDevice device);
    }

    public OnDeviceClickListener listener;

    public BluetoothDevicesAdapter(Context context) {
        this.context = context;
        devices = new ArrayList<>();
        bluetoothBeans = new ArrayList<>();
    }

    /**
     * Returns the live list rather than a copy, so changes to its beans show on the next bind.
     * Adding or removing entries through it would break the match with devices, which getItemCount
     * and the click handler rely on.
     */
    public List<BluetoothBean> getBluetoothBeans() {
        return bluetoothBeans;
    }

    public void addDevice(BluetoothDevice device) {
        // contains relies on BluetoothDevice equality, so a device reported again by a later scan
        // adds no second row. Each new bean starts with an empty state, which hides the state
        // line.
        if (!devices.contains(device)) {
            devices.add(device);
            bluetoothBeans.add(new BluetoothBean(device.getName(), device.getAddress(), ""));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        BluetoothBean bluetoothBean = bluetoothBeans.get(position);
        String name = bluetoothBean.getName();
        String address = bluetoothBean.getAddress();
        String state = bluetoothBean.getState();
        // A null or empty name falls back to the address, so a device without a name still gets a
        // label after the same prefix.
        if (name != null && name.length() > 0) {
            holder.tvBluetoothName.setText("设备" + name);
        } else {
            holder.tvBluetoothName.setText("设备" + address);
        }
        if (state.length() > 0) {
            holder.tvBluetoothState.setText(state);
            holder.tvBluetoothState.setVisibility(View.VISIBLE);
        } else {
            holder.tvBluetoothState.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The handler reports the position this row was bound with, together with the
                // device at that index in devices.
                listener.onDeviceClick(position, devices.get(position));
            }
        });
    }

    public void setListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return devices != null ? devices.size() : 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_bluetooth_device, parent, false));
    }

    public class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bluetooth_state)
        public TextView tvBluetoothState;
        @BindView(R.id.tv_bluetooth_name)
        public TextView tvBluetoothName;

        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
