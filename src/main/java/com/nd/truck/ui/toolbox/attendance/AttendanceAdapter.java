/*
 * Fills each attendance row from a ReportEntry with a two-line label, an icon and a formatted
 * number whose style depends on the simplified flag.
 */
package com.nd.truck.ui.toolbox.attendance;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;

import app.report.MileageFormatter;
import app.report.tab.ReportEntry;

import com.bumptech.glide.Glide;

public class AttendanceAdapter extends BaseQuickAdapter<ReportEntry, BaseViewHolder> {

    /**
     * Passed with each value to MileageFormatter.format; the no-argument constructor leaves it
     * true.
     */
    public boolean simplified = true;

    public AttendanceAdapter() {
        super(R.layout.item_attendance);
    }

    public AttendanceAdapter(boolean simplified) {
        super(R.layout.item_attendance);

        this.simplified = simplified;
    }

    @Override
    public void a(BaseViewHolder baseViewHolder, ReportEntry item) {
        // The label is key, a line break, then the title with full-width parentheses turned into
        // ASCII ones, so "Speed（km）" becomes "Speed(km)".
        baseViewHolder.a(R.id.tv_name, item.key + "\n" + item.title.replace("（", "(").replace("）", ")"));

        ImageView miv = baseViewHolder.b(R.id.iv);

        // local drawable when no remote image path is set
        if (TextUtils.isEmpty(item.tag)) {
            Glide.with(miv.getContext()).load(item.position).into(miv);
        } else {
            Glide.with(miv.getContext()).load("https://static.example/" + item.tag).into(miv);
        }

        TextView mtvNumber = baseViewHolder.b(R.id.tv_number);

        // The tag marks a view that already has the asset font, so recycled rows skip reading the
        // font file again.
        if (mtvNumber.getTag() == null) {
            Typeface dinFont = Typeface.createFromAsset(mtvNumber.getContext().getAssets(), "font/DIN-Medium.otf");
            mtvNumber.setTypeface(dinFont);
            mtvNumber.setTag(1);
        }

        mtvNumber.setText(MileageFormatter.format(item.subtitle, simplified));
    }
}
