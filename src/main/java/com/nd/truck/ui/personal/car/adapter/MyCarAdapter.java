/*
 * Renders the user's cars as cards showing plate, VIN, compass membership, a vehicle-type badge,
 * one or two action buttons and a delete icon. onBindViewHolder turns each item's fields into text
 * and styling and wires every clickable view to a CarActionListener. That listener is not a
 * constructor argument and arrives through setListener. The carShowStatus value drives both the
 * main status button and whether the extra authorization button appears. Views are reached through
 * static getters on the nested ViewHolder.
 */
package com.nd.truck.ui.personal.car.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.ui.personal.car.model.CarList;

import java.util.List;

public class MyCarAdapter extends RecyclerView.Adapter<MyCarAdapter.ViewHolder> {
    public List<CarList.DataBeanX.DataBean> cars;
    public Context context;
    /**
     * This stays null until setListener runs. The click handlers set in onBindViewHolder call it
     * without a check, so it must be set before the user can tap a row.
     */
    public CarActionListener listener;

    /**
     * 车辆列表操作监听接口
     */
    public interface CarActionListener {
        /**
         * 授权/添加授权/绑定设备点击
         * @param statusCase 车辆状态（0-已授权，1-绑定设备，2-添加授权，3-绑定设备）
         * @param carId 车辆ID
         */
        void onAuthorizeClick(int statusCase, String carId);

        /**
         * 删除车辆点击
         * @param carId 车辆ID
         * @param position 车辆在列表中的位置
         */
        void onDeleteClick(String carId, int position);

        /**
         * 车辆条目点击
         * @param statusCase 车辆状态
         * @param position 车辆在列表中的位置
         */
        void onItemClick(int statusCase, int position);
    }

    /**
     * Keeps the caller's list by reference; the listener is not set here.
     */
    public MyCarAdapter(Context context, List<CarList.DataBeanX.DataBean> cars) {
        this.context = context;
        this.cars = cars;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CarList.DataBeanX.DataBean car = cars.get(position);
        ViewHolder.getPlateText(holder).setText(car.getPlateNum());
        ViewHolder.getVinText(holder).setText(car.getVin());
        // Only the value 1 counts as joined; every other value, 0 included, takes the not-joined
        // text and backgrounds. Both branches set all three properties so a recycled card does not
        // keep the previous car's look.
        if (car.getCompass() == 1) {
            ViewHolder.getCompassText(holder).setText("已加入指南针");
            ViewHolder.getCompassText(holder).setBackgroundResource(R.drawable.shape_header_login_compass);
            ViewHolder.getRootLayout(holder).setBackgroundResource(R.drawable.shape_car_bg);
        } else {
            ViewHolder.getCompassText(holder).setBackgroundResource(R.drawable.shape_header_login_nocompass);
            ViewHolder.getCompassText(holder).setText("未加入指南针");
            ViewHolder.getRootLayout(holder).setBackgroundResource(R.drawable.shape_car_nobg);
        }
        String vehicleType = car.getVehicleType();
        // TextUtils.isEmpty treats null and the empty string alike. Both fall to the 无数据 label,
        // with the same purple style used for unknown types.
        if (!TextUtils.isEmpty(vehicleType)) {
            ViewHolder.getVehicleTypeText(holder).setText(vehicleType);
            // Only the first character picks the style. For example, a type starting with 重 gets
            // the orange-red heavy badge, 中 the orange one and 轻 the blue one. Any other leading
            // character gets the purple badge.
            if (vehicleType.startsWith("重")) {
                ViewHolder.getVehicleTypeText(holder).setTextColor(Color.parseColor("#FF6542"));
                ViewHolder.getVehicleTypeText(holder).setBackgroundResource(R.drawable.shape_btn_car_heavy);
            } else if (vehicleType.startsWith("中")) {
                ViewHolder.getVehicleTypeText(holder).setTextColor(Color.parseColor("#FF8F00"));
                ViewHolder.getVehicleTypeText(holder).setBackgroundResource(R.drawable.shape_btn_car_mid);
            } else if (vehicleType.startsWith("轻")) {
                ViewHolder.getVehicleTypeText(holder).setTextColor(Color.parseColor("#3794F8"));
                ViewHolder.getVehicleTypeText(holder).setBackgroundResource(R.drawable.shape_btn_car_light);
            } else {
                ViewHolder.getVehicleTypeText(holder).setTextColor(Color.parseColor("#9894E1"));
                ViewHolder.getVehicleTypeText(holder).setBackgroundResource(R.drawable.shape_btn_car_vip);
            }
        } else {
            ViewHolder.getVehicleTypeText(holder).setText("无数据");
            ViewHolder.getVehicleTypeText(holder).setTextColor(Color.parseColor("#9894E1"));
            ViewHolder.getVehicleTypeText(holder).setBackgroundResource(R.drawable.shape_btn_car_vip);
        }
        int carShowStatus = car.getCarShowStatus();
        // The extra button starts hidden, and only status 3 makes it visible. The visibility is
        // applied after the branches on every bind, so recycled rows with other statuses hide the
        // extra button again.
        int buttonVisibility = View.GONE;
        // Statuses map as follows: 0 is authorized and not clickable, 1 is bind device, 2 is add
        // authorization, and 3 is bind device plus a separate add-authorization button. Any other
        // value leaves the status text as this holder last showed it.
        if (carShowStatus == 0) {
            ViewHolder.getStatusText(holder).setText("已授权");
            ViewHolder.getStatusText(holder).setTextColor(Color.parseColor("#A9A9AB"));
            ViewHolder.getStatusText(holder).setClickable(false);
            ViewHolder.getStatusText(holder).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_car_grey_btn));
        } else if (carShowStatus == 1) {
            ViewHolder.getStatusText(holder).setText("绑定设备");
            ViewHolder.getStatusText(holder).setTextColor(Color.parseColor("#FFFFFF"));
            ViewHolder.getStatusText(holder).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_car_green_btn));
        } else if (carShowStatus == 2) {
            ViewHolder.getStatusText(holder).setText("添加授权");
            ViewHolder.getStatusText(holder).setTextColor(Color.parseColor("#FF7757"));
            ViewHolder.getStatusText(holder).setBackground(context.getResources().getDrawable(R.drawable.shape_car_btn));
        } else if (carShowStatus == 3) {
            buttonVisibility = View.VISIBLE;
            ViewHolder.getStatusText(holder).setText("绑定设备");
            ViewHolder.getStatusText(holder).setTextColor(Color.parseColor("#FFFFFF"));
            ViewHolder.getStatusText(holder).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_car_green_btn));
            ViewHolder.getAuthButton(holder).setText("添加授权");
            ViewHolder.getAuthButton(holder).setTextColor(Color.parseColor("#FF7757"));
            ViewHolder.getAuthButton(holder).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_car_btn));
        }
        ViewHolder.getAuthButton(holder).setVisibility(buttonVisibility);


        // Reports the status captured at bind. A row in status 3 therefore reports 3 here while
        // its extra button always reports 2, and the listener tells the two apart only by that
        // code.
        ViewHolder.getStatusText(holder).setOnClickListener(v -> {
            listener.onAuthorizeClick(carShowStatus, car.getCarId());
        });
        ViewHolder.getAuthButton(holder).setOnClickListener(v -> {
            listener.onAuthorizeClick(2, car.getCarId());
        });
        // 删除按钮点击事件
        ViewHolder.getDeleteIcon(holder).setOnClickListener(v -> {
            // The position passed is the index at bind time. It stays correct only until an
            // earlier item is inserted or removed without this row being rebound. The same holds
            // for onItemClick below.
            listener.onDeleteClick(car.getCarId(), position);
        });

        // 条目点击事件
        holder.itemView.setOnClickListener(v -> {
            listener.onItemClick(carShowStatus, position);
        });


    }

    /**
     * 设置车辆操作监听器
     * @param listener 车辆操作监听器
     */
    public void setListener(CarActionListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows, so onBindViewHolder never reads a null list.
        if (cars == null || cars.isEmpty()) {
            return 0;
        }
        return cars.size();
    }

    /**
     * Static nested holder whose views are looked up once per inflated item. The static getters
     * below just return those fields and need a non-null holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView plateText;
        public TextView vinText;

        public TextView vehicleTypeText;

        public TextView compassText;
        public TextView statusText;

        public TextView authButton;

        public ConstraintLayout rootLayout;
        // 删除按钮
        public ImageView deleteIcon;
        public ViewHolder(View itemView) {
            super(itemView);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            rootLayout = itemView.findViewById(R.id.cl_root);
            plateText = itemView.findViewById(R.id.tv_plate);
            vinText = itemView.findViewById(R.id.tv_vin);
            statusText = itemView.findViewById(R.id.tv_add_authorization);
            authButton = itemView.findViewById(R.id.tv_add_auth_car);

            compassText = itemView.findViewById(R.id.tv_add_compass);

            vehicleTypeText = itemView.findViewById(R.id.tv_vehical_type);

        }

        public static TextView getPlateText(ViewHolder holder) {
            return holder.plateText;
        }

        public static TextView getVinText(ViewHolder holder) {
            return holder.vinText;
        }

        public static TextView getCompassText(ViewHolder holder) {
            return holder.compassText;
        }

        public static ConstraintLayout getRootLayout(ViewHolder holder) {
            return holder.rootLayout;
        }

        public static TextView getVehicleTypeText(ViewHolder holder) {
            return holder.vehicleTypeText;
        }

        public static TextView getStatusText(ViewHolder holder) {
            return holder.statusText;
        }

        public static TextView getAuthButton(ViewHolder holder) {
            return holder.authButton;
        }

        public static ImageView getDeleteIcon(ViewHolder holder) {
            return holder.deleteIcon;
        }
    }

}
