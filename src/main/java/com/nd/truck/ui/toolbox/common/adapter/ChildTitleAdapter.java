/*
 * Binds each TextPair to a row, showing the key as the title and the value formatted by
 * MileageFormatter in a bundled DIN font.
 */
package com.nd.truck.ui.toolbox.common.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;

import app.report.MileageFormatter;
import app.report.mileage.model.TextPair;

public class ChildTitleAdapter extends BaseQuickAdapter<TextPair, BaseViewHolder> {

    public ChildTitleAdapter() {
        super(R.layout.adapter_child_title);
    }

    @Override
    public void convert(BaseViewHolder helper, TextPair item) {
        helper.a(R.id.title_tv, item.key);
        TextView textView = (TextView) helper.b(R.id.value_tv);
        // Any non-null tag marks a TextView whose typeface is already set, so recycled rows skip
        // loading the font asset again.
        if (textView.getTag() == null) {
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "font/DIN-Medium.otf"));
            textView.setTag(1);
        }
        textView.setText(MileageFormatter.format(item.value));
    }
}
