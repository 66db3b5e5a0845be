/*
 * Lists cars as a row with the plate number and a count line. The count line is built from the
 * prefix, the count and the suffix 次, and the prefix and unit are held in settable fields.
 */
package com.nd.truck.ui.toolbox.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.RiskCarBean;

public class RiskChildCarAdapter extends BaseQuickAdapter<RiskCarBean, BaseViewHolder> {
    public String prefix;
    public String unit;

    public RiskChildCarAdapter() {
        super(R.layout.adapter_risk_child_car);
    }

    @Override
    public void convert(BaseViewHolder helper, RiskCarBean item) {
        helper.a(R.id.plate_tv, item.getPlateNum());
        // The text is rebuilt at every bind from the current prefix, so setPrefix should be called
        // before the data is shown.
        helper.a(R.id.count_tv, prefix + item.getCount() + "次");
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getUnit() {
        return unit;
    }
}
