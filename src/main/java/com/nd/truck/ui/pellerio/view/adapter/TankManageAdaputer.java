/*
 * Lists fuel tanks with their plate number, a status label and image chosen from the tank's color
 * code, and a badge driven by its authorization value. Each bind resets every view it touches,
 * since recycled rows keep whatever the last tank left. A tap on the status image sends that tank
 * to the OnTankClickListener set through setListener, unless ButtonUtils reports a fast double
 * click, so the listener must be set first. The tank list is stored as given, so changes to it
 * show only after the adapter is notified.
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

import com.nd.commonlibrary.utils.ButtonUtils;
import com.nd.truck.R;
import com.nd.truck.ui.pellerio.model.TankDetailInfo;

import java.util.List;

public class TankManageAdaputer extends RecyclerView.Adapter<TankManageAdaputer.TankManageVH> {

    public Context context;
    public List<TankDetailInfo> tankList;


    public interface OnTankClickListener {
        void onTankClick(TankDetailInfo tankInfo);
    }

    public OnTankClickListener listener;

    public TankManageAdaputer(Context context, List<TankDetailInfo> tankInfos) {
        this.context = context;
        this.tankList = tankInfos;
    }

    @Override
    public void onBindViewHolder(@NonNull TankManageVH holder, int position) {
        final TankDetailInfo tankInfo = tankList.get(position);
        // An authorization value of exactly 1 hides the badge, and any other value, 0 included,
        // shows it.
        if (tankInfo.getAuthorization() == 1){
            holder.iv_item_tank_authorization.setVisibility(View.GONE);
        }else {
            holder.iv_item_tank_authorization.setVisibility(View.VISIBLE);
        }
        // White text is set first as the default for codes 2 to 6. The final else switches both
        // texts to dark for every other code, so no row keeps the color left by a previous tank.
        holder.tv_item_tank_Message.setTextColor(Color.parseColor("#ffffff"));
        holder.tv_item_tank_plateNum.setTextColor(Color.parseColor("#ffffff"));
        // Codes map to labels as follows: 2 normal, 3 tank abnormal, 4 suspicious person
        // lingering, 5 upgrading, 6 not installed correctly. Code 6 reuses the abnormal image of
        // code 3.
        if (tankInfo.getColor() == 2) {
            holder.tv_item_tank_Message.setText("正常");
            holder.iv_item_tank_color.setImageResource(R.mipmap.oil_card_normal);
        } else if (tankInfo.getColor() == 3) {
            holder.tv_item_tank_Message.setText("油箱异常");
            holder.iv_item_tank_color.setImageResource(R.mipmap.oil_card_abnormal);
        } else if (tankInfo.getColor() == 4){
            holder.tv_item_tank_Message.setText("可疑人员逗留");
            holder.iv_item_tank_color.setImageResource(R.mipmap.oil_card_suspicious);
        } else if (tankInfo.getColor() == 5){
            holder.tv_item_tank_Message.setText("正在升级");
            holder.iv_item_tank_color.setImageResource(R.mipmap.oil_card_upgrade);
        } else if (tankInfo.getColor() == 6){
            holder.tv_item_tank_Message.setText("未正确安装");
            holder.iv_item_tank_color.setImageResource(R.mipmap.oil_card_abnormal);
        }else {
            holder.tv_item_tank_Message.setTextColor(Color.parseColor("#29282C"));
            holder.tv_item_tank_plateNum.setTextColor(Color.parseColor("#29282C"));
            // The dark-text codes are 1 (shut down) and 7 (alarm switched off). Any other value,
            // such as 0 or 8, shows the unknown-reason label with the same alarm-off image as 7.
            if (tankInfo.getColor() == 1) {
                holder.tv_item_tank_Message.setText("关机");
                holder.iv_item_tank_color.setImageResource(R.mipmap.oil_card_shut);
            } else if (tankInfo.getColor() == 7) {
                holder.tv_item_tank_Message.setText("报警已关闭");
                holder.iv_item_tank_color.setImageResource(R.mipmap.oil_card_alarm_off);
            } else {
                holder.tv_item_tank_Message.setText("未知原因");
                holder.iv_item_tank_color.setImageResource(R.mipmap.oil_card_alarm_off);
            }
        }
        holder.tv_item_tank_plateNum.setText(tankInfo.getPlateNum());

        holder.iv_item_tank_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The handler keeps the tank bound at this time, so the report matches the row
                // shown.
                listener.onTankClick(tankInfo);
            }
        });
    }

    public void setListener(OnTankClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn until data is supplied.
        return tankList != null ? tankList.size() : 0;
    }

    @NonNull
    @Override
    public TankManageVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TankManageVH(LayoutInflater.from(context).inflate(R.layout.item_tank_manage, parent, false));
    }

    public class TankManageVH extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_tank_Message)
        public TextView tv_item_tank_Message;
        @BindView(R.id.tv_item_tank_plateNum)
        public TextView tv_item_tank_plateNum;
        @BindView(R.id.iv_item_tank_authorization)
        public ImageView iv_item_tank_authorization;
        @BindView(R.id.iv_item_tank_color)
        public ImageView iv_item_tank_color;

        public TankManageVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
