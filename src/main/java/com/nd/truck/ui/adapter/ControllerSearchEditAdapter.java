/*
 * Editable list of car plate numbers: each row shows a CarIdNumBean's number, a tap on the row
 * reports the number and id through onCarItemClick, and a tap on the icon reports the number
 * through onDeleteClick. The adapter never changes beans itself; removing an entry and refreshing
 * the list happen outside it.
 */
package com.nd.truck.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.api.CarIdNumBean;

import java.util.List;

public class ControllerSearchEditAdapter extends RecyclerView.Adapter<ControllerSearchEditAdapter.ViewHolder> {
    /**
     * Must not be null, since getItemCount calls size on it directly.
     */
    public List<CarIdNumBean> beans;
    public OnCarClickListener onCarClickListener;

    public ControllerSearchEditAdapter(List<CarIdNumBean> beans){
        this.beans= beans;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is captured per bind so both handlers act on the entry shown, and each handler
        // checks for a listener at click time, so one set after binding still receives taps.
        CarIdNumBean carIdNumBean = beans.get(position);
        String carNum = carIdNumBean.getCarNum();

        holder.carNumText.setText(carNum);
        holder.container.setOnClickListener(v -> {
            if (onCarClickListener!=null){
               onCarClickListener.onCarItemClick(carIdNumBean.getCarNum(),carIdNumBean.getId());
            }
        });
        holder.deleteIcon.setOnClickListener(v->{
            if (onCarClickListener!=null){
                // Deletion is keyed by plate number alone, without the id.
                onCarClickListener.onDeleteClick(carNum);
            }
        });
    }

    public void setOnCarClickListener(OnCarClickListener onCarClickListener) {
        this.onCarClickListener = onCarClickListener;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_controller_search_edit, viewGroup, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TextView carNumText;
        public ImageView deleteIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rela_item);
            carNumText = itemView.findViewById(R.id.tv_car_num);
            deleteIcon = itemView.findViewById(R.id.iv_add);
        }
    }

    public interface OnCarClickListener{
        void onDeleteClick(String carNum);
        void onCarItemClick(String carNum,String id);
    }
}
