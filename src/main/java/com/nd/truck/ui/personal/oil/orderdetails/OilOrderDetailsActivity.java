/*
 * Shows one oil order that OilOrderActivity passed in the intent under the "order" extra. initView
 * copies the order's fields into text views, prefixing or suffixing some of them for display.
 * OnClick closes the screen or, for the share button, passes the current user's head image URL,
 * username and id from AppContext to class a.
 */
package com.nd.truck.ui.personal.oil.orderdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.OilOrderResponse;

import app.personal.presenter.oil.detail.OilDetailPresenter;
import app.personal.presenter.oil.detail.OilDetailView;
import h.p.a.a;

/**
 * 订单详情
 */
public class OilOrderDetailsActivity extends BaseActivity<OilDetailPresenter> implements OilDetailView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.iv_gas)
    public ImageView ivGas;
    @BindView(R.id.tv_gas_name)
    public TextView tvGasName;//加油站名称
    @BindView(R.id.tv_address)
    public TextView tvAddress;//加油站地址
    @BindView(R.id.tv_oil_number)
    public TextView tvOilNumber;//油号
    @BindView(R.id.tv_gun_number)
    public TextView tvGunNumber;//枪号
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.tv_all_price)
    public TextView tvAllPrice;//油品原价
    @BindView(R.id.tv_discount_price)
    public TextView tvDiscountPrice;//油品优惠
    @BindView(R.id.tv_amount_pay)
    public TextView tvAmountPay;//实付款
    @BindView(R.id.tv_phone)
    public TextView tvPhone;//手机号
    @BindView(R.id.tv_order_num)
    public TextView tvOrderNum;//订单号
    @BindView(R.id.tv_pay_number)
    public TextView tvPayNumber;//支付号
    @BindView(R.id.tv_order_time)
    public TextView tvOrderTime;//订单时间
    @BindView(R.id.tv_pay_time)
    public TextView tvPayTime;//支付时间
    @BindView(R.id.ll_main)
    public RelativeLayout llMain;

    /**
     * Stays null when the intent carries no "order" extra; the text views then keep whatever the
     * layout defines.
     */
    public OilOrderResponse.Order order;

    @OnClick({R.id.iv_back, R.id.btn_share})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_share:
                // The user data is read at click time, and the head image path goes through
                // UrlUtils.getLoadUrl before it is passed on.
                new a(OilOrderDetailsActivity.this, UrlUtils.getLoadUrl(AppContext.userInfo.getHeadImg()))//headImg
                        .a("YOUR_CHAT_APP_KEY", AppContext.userInfo.getUsername(), AppContext.userInfo.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public OilDetailPresenter createPresenter() {
        return new OilDetailPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_oil_order_details;
    }

    @Override
    public void initView() {
        super.initView();
        // This must use the same key that OilOrderActivity writes.
        order = getIntent().getParcelableExtra("order");
        if (order != null) {
            tvOrderStatus.setText(order.getOrderStatusName());
            tvGasName.setText(order.getGasName());
            // Province, city and county are joined with no separator after the prefix. Example:
            // parts "A", "B" and "C" give "地址：ABC".
            tvAddress.setText("地址：" + order.getProvince() + order.getCity() + order.getCounty());
            tvOilNumber.setText(order.getOilNo());
            // The gun number gets a 号 suffix, so 3 is shown as "3号".
            tvGunNumber.setText(order.getGunNo() + "号");
            // Amounts are concatenated exactly as the getters return them, with no rounding or
            // formatting.
            tvAllPrice.setText("￥" + order.getAmountGun());
            // The discount is shown as a subtraction; for example, 5 becomes "- ¥5".
            tvDiscountPrice.setText("- ¥" + order.getAmountDiscounts());
            tvAmountPay.setText("¥" + order.getAmountPay());
            tvPhone.setText(order.getPhone());
            // Identifiers and times are shown exactly as stored on the order.
            tvOrderNum.setText(order.getOrderId());
            tvPayNumber.setText(order.getPaySn());
            tvOrderTime.setText(order.getOrderTime());
            tvPayTime.setText(order.getPayTime());
        }

    }
}
