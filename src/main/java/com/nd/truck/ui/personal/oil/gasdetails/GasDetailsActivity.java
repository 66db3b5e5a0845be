/*
 * Shows the details of one gas station, or of a shared entry when no station is passed, and lets
 * the user pick an oil number and a gun number, pay, or start map navigation. initView reads the
 * intent extras, fills the header, builds the map-choice dialog and asks the presenter for the oil
 * numbers of the station id or share id. showOilNos, the OilNoView callback, fills the oil-number
 * grid and loads the gun grid for the preselected oil number. Clicks on the two grids change the
 * selection and the prices. The confirm button sends the station id and chosen gun to payOil, and
 * showPayResult opens the returned id in WebActivity.
 */
package com.nd.truck.ui.personal.oil.gasdetails;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.GasListResponse;
import com.nd.truck.data.network.bean.OliNoResponse;
import com.nd.truck.data.network.bean.ShareDetailsResponse;
import com.nd.truck.ui.web.WebActivity;
import com.nd.truck.widget.MyGridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.adapter.OilNoAdapter;
import app.adapter.GunNoAdapter;
import app.personal.presenter.oil.pay.OilNoPresenter;
import app.personal.presenter.oil.pay.OilNoView;
import app.ui.popup.MapAppLauncher;
import app.ui.popup.DialogPopup;

import java.text.DecimalFormat;
import java.util.List;

public class GasDetailsActivity extends BaseActivity<OilNoPresenter> implements OilNoView {
    public GunNoAdapter gunNoAdapter;
    public OilNoAdapter oilNoAdapter;
    public GasListResponse.GasStation gasStation;
    public ShareDetailsResponse.ShareDetails shareDetails;
    // Navigation destination
    public double latitude;
    public double longitude;
    /**
     * Read from the "distance" extra and shown only for a shared entry; a station shows its own
     * getDistance instead.
     */
    public double distance;
    public LatLng shareMarkerLatLng;
    @BindView(R.id.gridView)
    public MyGridView gridView;
    @BindView(R.id.gridview1)
    public MyGridView gridview1;
    @BindView(R.id.ll_main)
    public LinearLayout ll_main;
    @BindView(R.id.iv_gas)
    public ImageView iv_gas;
    @BindView(R.id.tv_gas)
    public TextView tv_gas;
    @BindView(R.id.tv_special_price)
    public TextView tv_special_price;
    @BindView(R.id.tv_international_price)
    public TextView tv_international_price;
    @BindView(R.id.tv_locat)
    public TextView tv_locat;
    @BindView(R.id.tv_distance)
    public TextView tv_distance;
    @BindView(R.id.btn_sure)
    public Button btn_sure;
    public DialogPopup mapDialog;
    /**
     * An oil number value, not a list position: it comes from the "chooice" extra (default 0) and
     * is compared with getOilNo in showOilNos.
     */
    public int selectedOilNo;
    /**
     * Empty means no gun has been chosen; the confirm check and both grid click handlers rely on
     * this.
     */
    public String selectedGunNo = "";


    @OnClick({R.id.btn_sure, R.id.img_back, R.id.tv_map_switch})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.tv_map_switch) {
            mapDialog.showAtLocation(ll_main, Gravity.BOTTOM, 0, 0);
        } else if (id == R.id.btn_sure) {
            // Payment is blocked until a gun is picked, and picking a new oil number resets this
            // to empty.
            if (TextUtils.isEmpty(selectedGunNo)) {
                ToastUtils.showShort("请选择枪号");
                return;
            }
            // A shared entry has no station, so nothing is sent; the confirm button is also hidden
            // in that case.
            if (gasStation != null) {
                presenter.payOil(gasStation.getId(), selectedGunNo);
            }
        }
    }

    @Override
    public OilNoPresenter createPresenter() {
        return new OilNoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gas_details;
    }

    @Override
    public void initView() {
        super.initView();
        // getExtras() must be non-null, because every extra below is read from it without a check.
        gasStation = (GasListResponse.GasStation) getIntent().getExtras().getSerializable("details");
        selectedOilNo = getIntent().getExtras().getInt("chooice", 0);
        distance = getIntent().getExtras().getDouble("distance");
        shareDetails = (ShareDetailsResponse.ShareDetails)getIntent().getExtras().getSerializable("share");
        shareMarkerLatLng = getIntent().getExtras().getParcelable("shareMarkers");
        // The shared marker gives a first destination, which a station's own coordinates replace
        // below when a station is present.
        if (shareMarkerLatLng != null) {
            latitude = shareMarkerLatLng.latitude;
            longitude = shareMarkerLatLng.longitude;
        }
        if (gasStation != null) {
            Glide.with(GasDetailsActivity.this).load(gasStation.getLogoBig()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_gas);
            tv_gas.setText(gasStation.getName());
            tv_special_price.setText("¥ " + gasStation.getPriceYfq());
            tv_international_price.setText("国际价 ¥ " + gasStation.getPriceOfficial());
            tv_locat.setText(gasStation.getAddress());
            // "#.0" keeps one decimal and drops a zero integer part: 3.456 becomes "3.5" and 0.42
            // becomes ".4".
            DecimalFormat df = new DecimalFormat("#.0");
            tv_distance.setText("距您" + df.format(gasStation.getDistance()) + "km");
            latitude = gasStation.getLatitude();
            longitude = gasStation.getLongitude();
        }
        // The strike-through is set whatever the source, so the official price always shows as
        // crossed out.
        tv_international_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // When both extras are present, these values overwrite the station's logo, name and
        // address, and the distance comes from the extra.
        if (shareDetails != null)
        {
            Glide.with(GasDetailsActivity.this).load(shareDetails.getLogo()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_gas);
            tv_gas.setText(shareDetails.getShareDescription());
            tv_locat.setText(shareDetails.getAddressTag());
            DecimalFormat df = new DecimalFormat("#.0");
            tv_distance.setText("距您" + df.format(distance) + "km");
        }
        gunNoAdapter = new GunNoAdapter(this);
        oilNoAdapter = new OilNoAdapter(this);

        // Either a station or share details must be in the extras, because the else branch reads
        // shareDetails without a check.
        if (gasStation != null) {
            presenter.loadOilNo(gasStation.getId());
        } else {
            presenter.loadOilNo(shareDetails.getShareId());
            btn_sure.setVisibility(View.GONE);
        }
        // Option 1 maps to Button1Click (Gaode) and option 2 to Button2Click (Baidu) in the
        // listener set below.
        mapDialog = new DialogPopup(this);
        mapDialog.setOption1Text("高德地图");
        mapDialog.setTitleText("选择地图");
        mapDialog.setOption2Text("百度地图");
        gridView.setAdapter(oilNoAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing an oil number updates the prices and replaces the gun list with that
                // oil number's guns. selectedGunNo is cleared so a new gun must be chosen.
                oilNoAdapter.setSelectedIndex(oilNoAdapter.getOilNos().get(position).getOilNo());
                selectedGunNo = "";
                gunNoAdapter.setSelectedGunNo("");
                oilNoAdapter.notifyDataSetChanged();
                // The prices follow the tapped entry, replacing those set in showOilNos.
                tv_special_price.setText("¥ " + oilNoAdapter.getOilNos().get(position).getPriceYfq());
                tv_international_price.setText("国际价 ¥ " + oilNoAdapter.getOilNos().get(position).getPriceOfficial());
                gunNoAdapter.getGunNos().clear();
                gunNoAdapter.getGunNos().addAll(oilNoAdapter.getOilNos().get(position).getGunNos());
                gunNoAdapter.notifyDataSetChanged();
            }
        });
        gridview1.setAdapter(gunNoAdapter);
        gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The gun number is kept both here for payOil and in the adapter so the grid can
                // highlight it.
                selectedGunNo = gunNoAdapter.getGunNos().get(position).getGunNo();
                gunNoAdapter.setSelectedGunNo(gunNoAdapter.getGunNos().get(position).getGunNo());
                gunNoAdapter.notifyDataSetChanged();

            }
        });

        mapDialog.setListener(new DialogPopup.DialogActionListener() {
            @Override
            public void ButtonTitleClick() {

            }

            @Override
            public void Button1Click() {
                if (MapAppLauncher.isGaodeInstalled())
                {

                    // Navigation starts at AppContext.lastLocation, which must be set, and ends at
                    // the latitude and longitude chosen in initView.
                    MapAppLauncher.openGaodeNavigation(GasDetailsActivity.this,AppContext.lastLocation.getLatitude(),AppContext.lastLocation.getLongitude(),"",latitude,longitude,"");
                }
                else
                {
                    ToastUtils.showShort("高德地图未安装");
                }
            }

            @Override
            public void Button2Click() {
                if (MapAppLauncher.isBaiduInstalled())
                {
                    MapAppLauncher.openBaiduNavigation(GasDetailsActivity.this,AppContext.lastLocation.getLatitude(),AppContext.lastLocation.getLongitude(),"",latitude,longitude,"");
                }
                else
                {
                    ToastUtils.showShort("百度地图未安装");
                }
            }

            @Override
            public void Button3Click() {

            }

            @Override
            public void Button4Click() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showOilNos(List<OliNoResponse.OilNo> oilNos) {
        // New entries are appended to what the adapter already holds, so a second call would list
        // them twice.
        oilNoAdapter.getOilNos().addAll(oilNos);
        oilNoAdapter.setSelectedIndex(selectedOilNo);
        oilNoAdapter.notifyDataSetChanged();
        // The prices start from the first entry and are replaced below by the preselected oil
        // number's when it is found. An empty list fails here.
        tv_special_price.setText("¥ " + oilNoAdapter.getOilNos().get(0).getPriceYfq());
        tv_international_price.setText("国际价 ¥ " + oilNoAdapter.getOilNos().get(0).getPriceOfficial());
        // Show the gun numbers of the preselected oil number
        for (int i = 0; i < oilNos.size(); i++) {
            if (selectedOilNo == oilNos.get(i).getOilNo()) {
                tv_special_price.setText("¥ " + oilNos.get(i).getPriceYfq());
                tv_international_price.setText("国际价 ¥ " + oilNos.get(i).getPriceOfficial());
                gunNoAdapter.getGunNos().clear();
                gunNoAdapter.getGunNos().addAll(oilNos.get(i).getGunNos());
                gunNoAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void showPayResult(String id) {
        // The id from the pay call is opened as a URL in WebActivity with type 100.
        Bundle bundle = new Bundle();
        bundle.putString(WebActivity.URL, id);
        bundle.putInt(WebActivity.TYPE, 100);
        appContext.openPage(GasDetailsActivity.this, WebActivity.class, bundle);
    }
}
