/*
 * Binds each RiskCollectBean to a row: the description followed by the unit, an icon loaded with
 * Glide from a remote address built from the bean's picture name, and the count formatted by
 * MileageFormatter in the bundled DIN font.
 */
package com.nd.truck.ui.toolbox.common.adapter;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.RiskCollectBean;

import app.report.MileageFormatter;
import com.bumptech.glide.Glide;

public class RiskCollectTitleAdapter extends BaseQuickAdapter<RiskCollectBean, BaseViewHolder> {
    public RiskCollectTitleAdapter() {
        super(R.layout.adapter_risk_collect_title);
    }


    @Override
    public void convert(BaseViewHolder helper, RiskCollectBean item) {
        helper.a(R.id.desc_tv, item.getDesc() + item.getUnit());


        ImageView imageView = (ImageView) helper.b(R.id.icon_iv);
        // Loading into the view through Glide replaces any earlier request on a recycled
        // ImageView.
        Glide.with(imageView.getContext())
                .load("https://images.example/" + item.getPic())
                .into(imageView);

        TextView valueTv = (TextView) helper.b(R.id.tv_title);
        // Tag 1 marks a view that already has the font, so recycled rows skip reloading the asset.
        if (valueTv.getTag() == null) {
            valueTv.setTypeface(Typeface.createFromAsset(valueTv.getContext().getAssets(), "font/DIN-Medium.otf"));
            valueTv.setTag(1);
        }
        // This passes false to a two-argument MileageFormatter overload, unlike the one-argument
        // call used in ChildTitleAdapter.
        valueTv.setText(MileageFormatter.format(item.getCount(), false));

    }
}
