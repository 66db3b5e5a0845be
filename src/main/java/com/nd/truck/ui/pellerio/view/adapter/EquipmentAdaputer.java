/*
 * Lists vehicles by plate number and draws each one as chosen or not chosen from the bean's
 * isChoosed flag. A tap on a row's background image passes that bean to the
 * OnEquipmentClickListener set through setListener, which must be set before taps arrive. The
 * adapter never changes the chosen flags itself, so the caller has to update the data and notify
 * the adapter before the change is drawn.
 */
package com.nd.truck.ui.pellerio.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nd.truck.R;
import com.nd.truck.ui.pellerio.model.CarData;

import java.util.List;

public class EquipmentAdaputer extends RecyclerView.Adapter<EquipmentAdaputer.VH> {

    public Context context;
    public List<CarData.DataBeanX.DataBean> dataList;

    public interface OnEquipmentClickListener {
        void onEquipmentClick(CarData.DataBeanX.DataBean equipmentItem);
    }

    public OnEquipmentClickListener listener;

    public EquipmentAdaputer(Context context, List<CarData.DataBeanX.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        CarData.DataBeanX.DataBean dataBean = dataList.get(position);
        // Both branches set the image and the text color together because rows are recycled. A
        // chosen row gets the chosen image with white plate text, and any other row gets the plain
        // image with dark text.
        if (dataBean.isChoosed()) {
            holder.iv_item_equipment_bg.setImageResource(R.mipmap.oil_card_vehicle_choose);
            holder.tv_item_equipment_plate.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.iv_item_equipment_bg.setImageResource(R.mipmap.oil_card_vehicle_not);
            holder.tv_item_equipment_plate.setTextColor(Color.parseColor("#272F41"));
        }
        holder.tv_item_equipment_plate.setText(dataBean.getPlateNum());
        holder.iv_item_equipment_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler keeps the bean bound here, so a tap reports the vehicle shown in
                // this row.
                listener.onEquipmentClick(dataBean);
            }
        });
    }

    public void setListener(OnEquipmentClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn until data is supplied.
        return dataList != null ? dataList.size() : 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_equipment, parent, false));
    }

    public class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_equipment_bg)
        public ImageView iv_item_equipment_bg;
        @BindView(R.id.tv_item_equipment_plate)
        public TextView tv_item_equipment_plate;

        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
