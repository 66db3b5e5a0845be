package com.nd.truck.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.data.network.bean.IntegralResponse;

import java.util.List;

public class LevelsAdapter extends BaseQuickAdapter<IntegralResponse.UserLevel, BaseViewHolder> {


    public LevelsAdapter(@Nullable List<IntegralResponse.UserLevel> data, Context context) {
        super(2131493181, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, IntegralResponse.UserLevel level) {
        int position = holder.getAdapterPosition();
        // An IntegralMax of -1 marks an open-ended level. Min 500 shows "成长值：>500分", and min 100
        // with max 500 shows "成长值：100~500分".
        holder.a(2131298137 ,level.getIntegralMax()==-1?"成长值：>"+level.getIntegralMin()+"分":"成长值："+level.getIntegralMin()+"~"+level.getIntegralMax()+"分");
        // Titles and backgrounds are fixed by positions 0 to 3, not read from the level data. Rows
        // from position 4 on set neither.
        if (position == 0) {
            holder.itemView.setBackgroundResource(2131624142);
            holder.a(2131298136, "实习司机");
        }

        if (position == 1) {
            holder.itemView.setBackgroundResource(2131624143);
            holder.a(2131298136, "新手司机");
        }

        if (position == 2) {
            holder.itemView.setBackgroundResource(2131624144);
            holder.a(2131298136, "老司机");
        }
        if (position == 3) {
            holder.itemView.setBackgroundResource(2131624145);
            holder.a(2131298136, "车神");
        }

    }
}
