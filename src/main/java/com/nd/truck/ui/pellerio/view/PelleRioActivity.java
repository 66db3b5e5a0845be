/*
 * Lists tank devices and offers ways to add equipment or a Bluetooth device. TankDataPresenter
 * requests tank data with a count argument of 10 and calls back into showTankList,
 * showTankDataEmpty and showBanners. These switch the screen between the device list and an advert
 * image. An empty result shows the advert and asks the presenter for banners, whose first item
 * fills the advert and sets its link. Data is requested again on every onResume, and
 * pull-to-refresh and load-more also go through the presenter.
 */
package com.nd.truck.ui.pellerio.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.nd.commonlibrary.utils.ButtonUtils;
import com.nd.commonlibrary.utils.EmptyUtils;
import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.BannerResponse;
import com.nd.truck.ui.pellerio.model.TankDetailInfo;
import com.nd.truck.ui.pellerio.view.adapter.TankManageAdaputer;
import com.nd.truck.ui.web.WebActivity;
import com.nd.truck.widget.PullLoadMoreRecyclerView;
import com.nd.truck.widget.RoundImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.pellerio.view.TankDataView;
import app.pellerio.presenter.TankDataPresenter;
import app.statistics.UmengTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 防盗管理界面
 */
public class PelleRioActivity extends BaseActivity<TankDataPresenter> implements View.OnClickListener, TankDataView, TankManageAdaputer.OnTankClickListener {

    @BindView(R.id.tv_hintBrand)
    public TextView tvHintBrand;

    /**
     * Backing list shared with the adapter. It is refilled in place, so the adapter keeps seeing
     * the same list object.
     */
    public List<TankDetailInfo> tankList = new ArrayList<>();

    public TankManageAdaputer adapter;

    @BindView(R.id.iv_tank_back)
    public ImageView iv_tank_back;

    @BindView(R.id.iv_tank_add)
    public ImageView iv_tank_add;

    @BindView(R.id.ll_tank_datanull)
    public LinearLayout ll_tank_datanull;

    @BindView(R.id.cv_tank_addequipment)
    public CardView cv_tank_addequipment;

    @BindView(R.id.iv_tank_advert)
    public RoundImageView iv_tank_advert;

    @BindView(R.id.cv_tank_addBluetooth)
    public FrameLayout cv_tank_addBluetooth;

    @BindView(R.id.rl_tank_data)
    public PullLoadMoreRecyclerView rl_tank_data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_tank_manage;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // adapter is created in initView, so this must run after initView or the call fails on
        // null.
        adapter.setListener(this);
        iv_tank_back.setOnClickListener(this);
        iv_tank_add.setOnClickListener(this);
        cv_tank_addequipment.setOnClickListener(this);
        cv_tank_addBluetooth.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setLightMode(this);

        adapter = new TankManageAdaputer(this, tankList);
        rl_tank_data.setStaggeredGridLayout(1);
        rl_tank_data.setAdapter(adapter);
        rl_tank_data.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Load-more passes the timestamp of the last shown entry. tankList must be
                // non-empty here, since index size()-1 is read.
                presenter.refreshTankData(10, tankList.get(tankList.size() - 1).getTimeStamp());
            }

            @Override
            public void onRefresh() {
                // Refresh sends the current time formatted by formatTime, while onResume sends an
                // empty string for the same parameter.
                String dataTime = formatTime(System.currentTimeMillis());
                presenter.loadTankData(10, dataTime);
            }
        });
    }

    @Override
    public TankDataPresenter createPresenter() {
        //创建presenter
        return new TankDataPresenter(this);
    }

    @Override
    public void showTankList(List<TankDetailInfo> list) {

        // A non-empty result replaces the whole list rather than appending to it, and hides both
        // the add-equipment card and the advert.
        if (list.size() > 0) {
            cv_tank_addequipment.setVisibility(View.GONE);
            tvHintBrand.setVisibility(View.VISIBLE);
            tankList.clear();
            tankList.addAll(list);
            adapter.notifyDataSetChanged();
            rl_tank_data.setVisibility(View.VISIBLE);
            iv_tank_advert.setVisibility(View.GONE);
        } else {
            // An empty list shows the advert and requests banners but leaves the add-equipment
            // card as it was. showTankDataEmpty is the path that reveals that card.
            rl_tank_data.setVisibility(View.GONE);
            tvHintBrand.setVisibility(View.GONE);
            iv_tank_advert.setVisibility(View.VISIBLE);
            presenter.loadBanners();
        }
        // Called on both branches, so the list widget leaves its loading state whatever the
        // result.
        rl_tank_data.finishLoading();
    }

    @Override
    public void showTankDataEmpty() {
        cv_tank_addequipment.setVisibility(View.VISIBLE);
        rl_tank_data.setVisibility(View.GONE);
        rl_tank_data.finishLoading();
        presenter.loadBanners();
        iv_tank_advert.setVisibility(View.VISIBLE);

    }

    @Override
    public void showBanners(final List<BannerResponse.BannerItem> banners) {
        // Only the first banner is used, and an empty list keeps the advert's earlier image and
        // click handler. DiskCacheStrategy.ALL keeps both the source image and the center-cropped
        // image on disk.
        if (EmptyUtils.isNotEmpty(banners)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(UrlUtils.getLoadUrl(banners.get(0).getPictureFirst())).centerCrop()).placeholder(R.color.placeholder_bg))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_tank_advert);
            iv_tank_advert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengTracker.getInstance().trackBanner("油箱防盗未添加设备页面", banners.get(0).id);
                    // Every click is tracked first. Only a banner with tag 1 then opens
                    // WebActivity with its URL, and other tags do nothing further.
                    if (banners.get(0).getTag() == 1) {

                        Intent intent = new Intent(PelleRioActivity.this, WebActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(WebActivity.URL, banners.get(0).getUrl());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps on the same view id are dropped before the switch.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_tank_back:
                finish();
                break;
            // Both the add icon and the add-equipment card start AddEquipmentActivity with an
            // empty CarId extra.
            case R.id.iv_tank_add:
                //添加电子设备
                Intent intent = new Intent(this, AddEquipmentActivity.class);
                intent.putExtra("CarId", "");
                startActivity(intent);
                break;
            case R.id.cv_tank_addequipment:
                //添加电子设备
                Intent intentAdd = new Intent(this, AddEquipmentActivity.class);
                intentAdd.putExtra("CarId", "");
                startActivity(intentAdd);
                break;
            case R.id.cv_tank_addBluetooth:
                Intent addBluetooth = new Intent(this, NewBluetoothStateActivity.class);
                startActivity(addBluetooth);
                break;
        }
    }

    /**
     * Formats epoch milliseconds in the device's default time zone down to milliseconds, e.g. a
     * millisecond part of 7 prints as "007" after the seconds. A new SimpleDateFormat per call
     * avoids sharing that class, which is not thread-safe.
     */
    public static String formatTime(long lo) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        Date date = new Date(lo);
        String time = format.format(date);
        return time;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen requests data again, so the list updates after coming back
        // from the add or device screens.
        presenter.loadTankData(10, "");
    }

    @Override
    public void onTankClick(TankDetailInfo tank) {
        String hint = "";
        // Colors 5 and 6 block opening the device and show a long toast. Any other value opens
        // EquipmentStateActivity with the tank's car id.
        if (tank.getColor() == 5) {
            hint = "设备正在升级中，待升级完成才能查看";
            ToastUtils.showLong(hint);
        } else if (tank.getColor() == 6) {
            hint = "设备未正确安装，待安装完成才能查看";
            ToastUtils.showLong(hint);
        } else {
            Intent intent = new Intent(this, EquipmentStateActivity.class);
            intent.putExtra("carId", tank.getCarId());
            startActivity(intent);
        }
    }
}
