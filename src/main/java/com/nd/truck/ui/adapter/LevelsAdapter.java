/*
 * Lists user level tiers through BaseQuickAdapter, which inflates item_levels and calls convert
 * for each entry. convert builds a growth-value range string from the level's bounds and picks a
 * fixed background and tier label by adapter position, for the first four positions only.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.IntegralResponse;

import java.util.List;

public class LevelsAdapter extends BaseQuickAdapter<IntegralResponse.UserLevel, BaseViewHolder> {


    public LevelsAdapter(@Nullable List<IntegralResponse.UserLevel> data, Context context) {
        super(R.layout.item_levels, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, IntegralResponse.UserLevel level) {
        int position = holder.getAdapterPosition();
        // An integralMax of -1 means the tier has no upper bound: min 1000 yields a ">1000" form,
        // while min 0 and max 100 yield "0~100", each with the fixed prefix and suffix.
        holder.a(R.id.tv_item_srcoe ,level.getIntegralMax()==-1?"成长值：>"+level.getIntegralMin()+"分":"成长值："+level.getIntegralMin()+"~"+level.getIntegralMax()+"分");
        // Positions 0 to 3 each map to their own background and label. Positions above 3 have
        // neither set by this method.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.mipmap.icon_level_bg1);
            holder.a(R.id.tv_item_level, "实习司机");
        }

        if (position == 1) {
            holder.itemView.setBackgroundResource(R.mipmap.icon_level_bg2);
            holder.a(R.id.tv_item_level, "新手司机");
        }

        if (position == 2) {
            holder.itemView.setBackgroundResource(R.mipmap.icon_level_bg3);
            holder.a(R.id.tv_item_level, "老司机");
        }
        if (position == 3) {
            holder.itemView.setBackgroundResource(R.mipmap.icon_level_bg4);
            holder.a(R.id.tv_item_level, "车神");
        }

    }
}
