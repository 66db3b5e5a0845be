/*
 * Lets the user post an "ask" marker at a location passed in the intent. It prefills a
 * MarkerAddRequest with the address and coordinates, shows the ask phrases as tags, and appends a
 * tapped phrase to the remark box. The remark counter and the add button follow the text length.
 * On add, the request is sent with the fixed type MARK_ASK through MarkerSavePresenter. When
 * showMarker returns the new marker, it is posted on RxBus and the screen closes.
 */
package com.nd.truck.ui.fleet.traffic.ask;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.RxBus;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.MarkerAddRequest;
import com.nd.truck.data.network.bean.MarkerDetails;
import com.nd.truck.data.network.bean.MarkerType;
import com.nd.truck.ui.fleet.create.LocationBean;
import com.nd.truck.widget.flowlayout.FlowLayout;
import com.nd.truck.widget.flowlayout.TagFlowLayout;

import app.marker.save.MarkerSavePresenter;
import app.marker.save.MarkerSaveView;

import h.q.g.q.flow.TagAdapter;

import java.util.List;

public class AskFleetActivity extends BaseActivity<MarkerSavePresenter> implements MarkerSaveView {
    @BindView(R.id.tagFlowLayout)
    public TagFlowLayout tagFlowLayout;
    @BindView(R.id.et_input)
    public EditText et_input;
    @BindView(R.id.tv_input)
    public TextView tv_input;
    @BindView(R.id.tv_add)
    public TextView tv_add;
    /**
     * Used by the tag adapter through getInflater. It is set at the start of initView, before the
     * adapter is attached and can build any tag.
     */
    public LayoutInflater inflater;
    public List<MarkerType.AskTypeItem> askTypes;
    /**
     * Index of the highlighted tag. -1 matches no position, so every tag starts with the
     * unselected style.
     */
    public int selectedTag = -1;
    public LocationBean location;
    public MarkerAddRequest request = new MarkerAddRequest();

    @Override
    public void showMarker(MarkerDetails details) {
        RxBus.getRxBus().post(details);
        finish();
    }

    @Override
    public MarkerSavePresenter createPresenter() {
        return new MarkerSavePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_traffic_ask_add;
    }

    @Override
    public void initView() {
        super.initView();
        inflater = LayoutInflater.from(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The extras use the same keys as the add-marker screen, but here "markerType" must
            // hold a list of AskTypeItem.
            askTypes = (List<MarkerType.AskTypeItem>) getIntent().getExtras().getSerializable("markerType");
            location = (LocationBean) getIntent().getExtras().getSerializable("location");
            request.setAddress(location.getWayPointAddress());
            request.setAddressTagName(location.getWayPointAddressTagName());
            request.setLatitude(location.getLatitude());
            request.setLongitude(location.getLongitude());
        }
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the length over 100, a toast at 100 or more, and enables add only for
                // non-empty text. Tapping a tag also runs this, because it changes the text.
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
        // The anonymous adapter reads each phrase from the askTypes field by position rather than
        // from the item argument, so both must refer to the same list.
        tagFlowLayout.setAdapter(new TagAdapter<MarkerType.AskTypeItem>(askTypes) {
            @Override
            public View getView(FlowLayout parent, int position, MarkerType.AskTypeItem item) {
                TextView tv = (TextView) getInflater(AskFleetActivity.this).inflate(R.layout.ask_marker_item, tagFlowLayout, false);
                tv.setText(askTypes.get(position).getDictionaryItemDetails());
                // The selected tag gets the selected drawable with white text. Every other tag
                // gets the unselected drawable with grey text.
                if (position == selectedTag) {
                    tv.setBackgroundResource(R.drawable.sharp_ask_selected);
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    tv.setBackgroundResource(R.drawable.sharp_ask_not_select);
                    tv.setTextColor(Color.parseColor("#7F7E80"));
                }
                return tv;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // selectedTag is updated before the tag layout is touched, so later getView calls
                // style the new position as selected.
                selectedTag = position;
                tagFlowLayout.b();
                // Each tap appends the phrase to what is already typed, so repeats accumulate. For
                // example, text "A" followed by two taps on tag "B" gives "ABB".
                et_input.setText(et_input.getText().toString() + askTypes.get(position).getDictionaryItemDetails());
                return false;
            }
        });
    }

    /**
     * Static accessor that lets the anonymous TagAdapter reach the activity's inflater field.
     */
    public static LayoutInflater getInflater(AskFleetActivity a) {
        return a.inflater;
    }

    @OnClick({R.id.back, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_add:
                request.setRemark(et_input.getText().toString());
                // The marker type is fixed here, so askTypes only supplies remark text and never
                // decides the type that is sent.
                request.setRouteMarkType("MARK_ASK");
                presenter.addMarker(request);
                break;
        }
    }
}
