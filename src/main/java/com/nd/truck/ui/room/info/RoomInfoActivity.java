/*
 * Shows one room's number, route and capacity from a serialized RoomInfo passed in the launching
 * intent, and offers back, rules and report actions. initView must run before any click, because
 * the report action reads the room id from the roomInfo it stores. When a screen started for
 * result returns RESULT_OK, this page closes.
 */
package com.nd.truck.ui.room.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.RoomEnterResponse;
import com.nd.truck.ui.report.ReportActivity;
import com.nd.truck.ui.room.rule.RoomRuleActivity;

import app.room.common.RoomBasePresenter;
import app.room.common.RoomBaseView;

public class RoomInfoActivity extends BaseActivity<RoomBasePresenter> implements RoomBaseView {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.tv_stroke)
    public TextView tv_stroke;
    @BindView(R.id.tv_num)
    public TextView tv_num;

    public RoomEnterResponse.RoomInfo roomInfo;

    @Override
    public RoomBasePresenter createPresenter() {
        return new RoomBasePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_info;
    }

    @Override
    public void initView() {
        super.initView();
        // Precondition: the launching intent carries extras with a RoomInfo under "roomInfo";
        // every setter below reads from it.
        roomInfo = (RoomEnterResponse.RoomInfo) getIntent().getExtras().getSerializable("roomInfo");

        tv_title.setText("NO." + roomInfo.getRoomSn());
        tv_no.setText("NO." + roomInfo.getRoomSn());
        tv_stroke.setText(roomInfo.getStartCity() + " - " + roomInfo.getEndCity());
        // Capacity shows as the number followed by the 人 suffix, so 8 becomes "8人".
        tv_num.setText(roomInfo.getMaximumNumber() + "人");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so RESULT_OK from the report (request 100) or any other
        // screen started for result closes this page; other results go to the base handler.
        if (resultCode == Activity.RESULT_OK ) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @OnClick({R.id.btn_back, R.id.tv_rule, R.id.tv_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_rule:
                startActivity(new Intent(this, RoomRuleActivity.class));
                break;
            case R.id.tv_report:
                // The report screen gets the room id as "contentId" and the fixed type "room", and
                // is started with request code 100.
                Bundle bundle = new Bundle();
                bundle.putLong("contentId", roomInfo.getRoomId());
                bundle.putString("type", "room");
                startActivityForResult(ReportActivity.class, 100, bundle);
                break;
            default:
                break;
        }
    }
}
