/*
 * Lets the user add a route marker at a location supplied by the caller. initView reads the marker
 * types and location from the intent extras, prefills a MarkerAddRequest with the address and
 * coordinates, and lists the types horizontally with one selected. The add button is enabled only
 * while the remark is non-empty. Tapping add completes the request with the remark and chosen type
 * and passes it to MarkerAddPresenter. When the presenter calls showMarker, the returned details
 * are posted on RxBus and the screen closes.
 */
package com.nd.truck.ui.fleet.traffic.addmarker;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.MarkerAddRequest;
import com.nd.truck.data.network.bean.MarkerDetails;
import com.nd.truck.data.network.bean.MarkerType;
import com.nd.truck.ui.fleet.create.LocationBean;

import app.marker.add.MarkerAddPresenter;
import app.marker.add.MarkerAddView;

import java.util.List;

public class AddMarkerActivity extends BaseActivity<MarkerAddPresenter> implements MarkerAddView {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.et_input)
    public EditText et_input;
    @BindView(R.id.tv_input)
    public TextView tv_input;
    @BindView(R.id.tv_add)
    public TextView tv_add;
    public MarkerTypeAdapter markerTypeAdapter;
    public List<MarkerType.MarkerTypeItem> markerTypes;

    public LocationBean location;
    /**
     * Created with the activity and filled in two stages: address and coordinates in initView,
     * then remark and marker type when add is clicked.
     */
    public MarkerAddRequest request = new MarkerAddRequest();

    @Override
    public void showMarker(MarkerDetails details) {
        // Hands the new marker details to RxBus subscribers before finishing, so they receive them
        // even though this screen then closes.
        RxBus.getRxBus().post(details);
        finish();
    }

    @Override
    public MarkerAddPresenter createPresenter() {
        return new MarkerAddPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_addmarker_add;
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Both extras are read as Serializable under the keys "markerType" and "location". The
            // caller must put a list of MarkerTypeItem and a LocationBean there.
            markerTypes = (List<MarkerType.MarkerTypeItem>) getIntent().getExtras().getSerializable("markerType");
            location = (LocationBean) getIntent().getExtras().getSerializable("location");
            request.setAddress(location.getWayPointAddress());
            request.setAddressTagName(location.getWayPointAddressTagName());
            request.setLatitude(location.getLatitude());
            request.setLongitude(location.getLongitude());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (markerTypes != null) {
            markerTypeAdapter = new MarkerTypeAdapter(markerTypes);
            recyclerView.setAdapter(markerTypeAdapter);

        }
        // A tap only moves the adapter's selected index and redraws every row. The chosen type is
        // read back from the adapter when add is clicked, not stored here.
        if (markerTypeAdapter != null) markerTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                markerTypeAdapter.setSelectedPosition(position);
                markerTypeAdapter.notifyDataSetChanged();
            }
        });
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length over 100, so 12 characters gives "12/100".
                // At 100 or more a short toast reports the limit, and add stays enabled only while
                // the text is non-empty.
                tv_input.setText(et_input.getText().toString().length() + "/100");
                if (et_input.getText().toString().length() >= 100) {
                    ToastUtils.showShort("最多填写100");
                }
                tv_add.setEnabled(et_input.getText().toString().length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_add:
                request.setRemark(et_input.getText().toString());
                // Sends the value of the type at the adapter's selected index. That index starts
                // at 0, so the first type is used if the user never taps one.
                request.setRouteMarkType(markerTypes.get(markerTypeAdapter.getSelectedPosition()).getValue());
                presenter.addMarker(request);
                break;
        }
    }

}
