/*
 * Renders a detailed car row from SearchResultBean.DataBean. Cars whose isOnline equals 1 get one
 * set of icons and text colours; any other value, including 0, gets the offline set. Plate,
 * mileage, address, speed and a combined remark are then filled in the same way for both cases.
 */
package com.nd.truck.ui.drivestate.carsearch;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.EmptyUtils;
import com.nd.truck.R;

public class CarSearchResultAdapter extends BaseQuickAdapter<SearchResultBean.DataBean, BaseViewHolder> {

    protected CarSearchResultAdapter() {
        super(0);
    }

    @Override
    public void a(BaseViewHolder helper, SearchResultBean.DataBean item) {
        if (item.isOnline==1){
            helper.a(R.id.cl_item, Color.parseColor("#ffffff"));
            helper.c(R.id.iv_icon, R.drawable.list_icon_online);
            helper.c(R.id.iv_light, R.drawable.carmanage_onlinelight_icon);
            helper.c(R.id.iv_orientation, R.drawable.icon_carsearch_orientation);
            helper.c(R.id.iv_follow, R.drawable.icon_hollow_right);
            helper.d(R.id.tv_car_num, Color.parseColor("#240F39"));
            helper.d(R.id.tv_mileage, Color.parseColor("#ff6542"));
            helper.d(R.id.tv_car_remark, Color.parseColor("#2A292D"));
            helper.d(R.id.tv_location, Color.parseColor("#29282C"));
            helper.d(R.id.tv_speed, Color.parseColor("#29282C"));
        }else {
            helper.a(R.id.cl_item, Color.parseColor("#F9F9F9"));
            helper.c(R.id.iv_icon, R.drawable.list_icon_offline);
            helper.c(R.id.iv_light, R.drawable.dark_light_background);
            helper.c(R.id.iv_orientation, R.drawable.icon_carmap_orientation);
            helper.c(R.id.iv_follow, R.drawable.icon_gray_right);
            helper.d(R.id.tv_car_num, Color.parseColor("#C8CEDA"));
            helper.d(R.id.tv_mileage, Color.parseColor("#C8CEDA"));
            helper.d(R.id.tv_car_remark, Color.parseColor("#C8CEDA"));
            helper.d(R.id.tv_location, Color.parseColor("#C8CEDA"));
            helper.d(R.id.tv_speed, Color.parseColor("#C8CEDA"));
        }
        helper.a(R.id.tv_car_num,item.plateNum);
        // Appending the empty string turns numbers and nulls into text. For example, mile 12.5f
        // shows as 12.5, and a null address shows as null.
        helper.a(R.id.tv_mileage,item.mile+"");
        helper.a(R.id.tv_location,item.address+"");
        // Speed gets a km/h suffix with no space, so 60.0f becomes 60.0km/h.
        helper.a(R.id.tv_speed,item.speed+"km/h");
        // Both notes non-empty are joined with a slash. If only one is set, it is shown alone, and
        // if neither is set, the fixed placeholder literal is shown. For example, carNote A with
        // driverNote B gives A / B, and driverNote B alone gives B.
        helper.a(R.id.tv_car_remark,
                EmptyUtils.isNotEmpty(item.carNote)
                        ? EmptyUtils.isNotEmpty(item.driverNote) ? item.carNote + " / " + item.driverNote : item.carNote
                        : EmptyUtils.isNotEmpty(item.driverNote) ? item.driverNote : "备注");
        helper.a(R.id.cl_item);
    }
}
