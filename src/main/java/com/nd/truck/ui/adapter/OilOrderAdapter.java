/*
 * Feeds OilOrderResponse.Order items into item_oil_order rows through BaseQuickAdapter; the list
 * comes in through the constructor and may be null, as its annotation allows. The item callback
 * pairs view ids with the order id behind a fixed prefix, the gas name, the amount paid, the
 * status name, and the order and pay times.
 */
package com.nd.truck.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.OilOrderResponse;

import java.util.List;

public class OilOrderAdapter extends BaseQuickAdapter<OilOrderResponse.Order, BaseViewHolder> {

    public OilOrderAdapter(@Nullable List<OilOrderResponse.Order> data) {
        super(R.layout.item_oil_order, data);
    }

    @Override
    public void a(BaseViewHolder helper, OilOrderResponse.Order item) {
        helper.a(R.id.tv_item_oil_order_number, "订单号： " + item.getOrderId());
        helper.a(R.id.tv_item_oil_order_name, item.getGasName());
        helper.a(R.id.tv_time, item.getOrderTime());
        helper.a(R.id.tv_item_oil_order_price, item.getAmountPay());
        helper.a(R.id.tv_item_oil_order_status, item.getOrderStatusName());
        helper.a(R.id.tv_time, item.getPayTime());
    }
}
