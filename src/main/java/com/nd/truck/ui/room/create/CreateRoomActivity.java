/*
 * Collects a start city, an end city and a member count, then creates a room and moves into it.
 * Each city field opens PickCityActivity, with request code 101 for the start and 102 for the end,
 * and onActivityResult writes the picked name into the field and its code into startCityCode or
 * endCityCode; swap exchanges both pairs. Create validates the inputs, disables the button and
 * calls presenter.createRoom; showCreatedRoom then either asks the presenter to enter the new room
 * or shows the server message, and showRoomInfo opens RoomActivity with the room info and closes
 * this screen.
 */
package com.nd.truck.ui.room.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.RoomCreateResponse;
import com.nd.truck.data.network.bean.RoomEnterResponse;
import com.nd.truck.ui.city.PickCityActivity;
import com.nd.truck.ui.room.detalis.RoomActivity;

import app.room.create.RoomPresenter;
import app.room.create.RoomView;

public class CreateRoomActivity extends BaseActivity<RoomPresenter> implements RoomView {

    @BindView(R.id.et_start)
    public EditText et_start;

    @BindView(R.id.et_end)
    public EditText et_end;

    @BindView(R.id.et_num)
    public EditText et_num;

    @BindView(R.id.btn_create)
    public Button btn_create;
    /**
     * The names are only for display; createRoom sends the codes, which start as "" until an
     * intent extra or a picker result sets them.
     */
    public String startCity, endCity, startCityCode = "", endCityCode = "";

    @Override
    public void showCreatedRoom(RoomCreateResponse response) {
        // Re-enabled on any response, because onClick disabled it before createRoom to block a
        // second request.
        btn_create.setEnabled(true);
        // Only code 200 counts as success; its room id goes to enterRoom, which answers through
        // showRoomInfo.
        if (200 == response.getCode()) {//创建房间成功
            presenter.enterRoom(response.getData().getRoomId());
        } else {
            ToastUtils.showShort(response.getMsg());
        }
    }

    @Override
    public void showRoomInfo(RoomEnterResponse.RoomInfo result) {
        Bundle bundle = new Bundle();
        // The room info goes in as Serializable under the key RoomActivity reads.
        bundle.putSerializable(RoomActivity.roomInfoKey, result);
        appContext.openActivity(this, RoomActivity.class, bundle);
        finish();
    }

    @Override
    public RoomPresenter createPresenter() {
        return new RoomPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_create_room;
    }

    @Override
    public void initView() {
        super.initView();
        // Without extras startCity and endCity stay null, hence the null checks below; with extras
        // they default to "".
        if (getIntent().getExtras() != null) {
            startCity = getIntent().getExtras().getString("startCity", "");
            endCity = getIntent().getExtras().getString("endCity", "");
            startCityCode = getIntent().getExtras().getString("startCityCode", "");
            endCityCode = getIntent().getExtras().getString("endCityCode", "");
        }
        if (startCity != null) {
            et_start.setText(startCity);
        }
        if (endCity != null) {
            et_end.setText(endCity);
        }
        Editable etext = et_num.getText();
        // Puts the cursor after any text already in the count field.
        et_num.setSelection(etext.length());

        // Not focusable, so a tap opens the picker instead of the keyboard, and the name can only
        // come from a picker or the extras.
        et_start.setFocusable(false);
        et_start.setFocusableInTouchMode(false);
        et_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CreateRoomActivity.this, PickCityActivity.class), 101);
            }
        });
        et_end.setFocusable(false);
        et_end.setFocusableInTouchMode(false);
        et_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CreateRoomActivity.this, PickCityActivity.class), 102);
            }
        });
    }

    @OnClick({R.id.back, R.id.btn_create, R.id.swap})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_create:
                // The checks run in the order start, end, count, and only the first one that fails
                // shows a toast.
                if (TextUtils.isEmpty(et_start.getText().toString())) {
                    ToastUtils.showShort("请输入起点");
                } else if (TextUtils.isEmpty(et_end.getText().toString())) {
                    ToastUtils.showShort("请输入终点");
                } else if (TextUtils.isEmpty(et_num.getText().toString())) {
                    ToastUtils.showShort("请输入人数");
                } else {
                    int num = Integer.parseInt(et_num.getText().toString());
                    // Accepts 2 to 12 inclusive: "1" or "13" is rejected, while "2" and "12" are
                    // sent.
                    if (num < 2 || num > 12) {
                        ToastUtils.showShort("请输入正确人数");
                    } else {
                        btn_create.setEnabled(false);
                        presenter.createRoom(startCityCode, endCityCode, num);
                    }
                }
                break;
            case R.id.swap:
                String tmp = et_start.getText().toString();
                String end = et_end.getText().toString();
                // The codes are swapped along with the texts so each shown name keeps its own
                // code.
                String tmpCityCode = startCityCode;
                startCityCode = endCityCode;
                endCityCode = tmpCityCode;
                et_start.setText(end);
                et_end.setText(tmp);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no Intent leaves both fields as they were.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 101:
                et_start.setText(data.getExtras().getString("city"));
                startCityCode = data.getExtras().getString("cityCode");
                break;
            case 102:
                et_end.setText(data.getExtras().getString("city"));
                endCityCode = data.getExtras().getString("cityCode");
                break;
        }
    }
}
