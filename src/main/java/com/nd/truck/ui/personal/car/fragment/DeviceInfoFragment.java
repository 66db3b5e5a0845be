/*
 * Shows the devices bound to one car in a checkable list and lets the user unbind them after a
 * confirmation dialog. setupViews reads carId, wires the select-all box, adapter and unbind
 * button, and must run before any load result arrives. showDevices and showEmptyDevices are the
 * DeviceListView callbacks that feed results back into deviceList. That one list is shared by the
 * select-all box, the adapter callbacks and the unbind checks. A single dialog is built once and
 * reset before each use, from the button or from a row.
 */
package com.nd.truck.ui.personal.car.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseFragment;
import com.nd.truck.ui.personal.car.adapter.DeviceInfoAdapter;
import com.nd.truck.ui.personal.car.model.DeviceList;

import app.car.presenter.DevicePresenter;
import app.car.view.DeviceListView;
import app.dialog.CodeVerifyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 设备信息解绑
 */
public class DeviceInfoFragment extends BaseFragment<DevicePresenter> implements DeviceInfoAdapter.DeviceInfoListener, DeviceListView {

    @BindView(R.id.rb)
    public CheckBox rb;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.btnUnBind)
    public Button btnUnBind;

    public List<DeviceList.DataBeanX.DataBean> deviceList;//设备列表
    public DeviceInfoAdapter adapter;

    public String carId;

    public CodeVerifyDialog dialog;

    @Override
    public DevicePresenter createPresenter() {
        return new DevicePresenter(this);
    }

    @SuppressLint("InflateParams")
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null root returns the layout unattached, so the container's layout params are not
        // applied to its root view.
        return inflater.inflate(R.layout.fragment_device_info, null);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setupViews();
    }

    public final void setupViews() {
        // Requires arguments holding carId: a null getArguments() throws here, and requireNonNull
        // on the next line throws if the fragment has no context yet.
        carId = getArguments().getString("carId");
        dialog = new CodeVerifyDialog(Objects.requireNonNull(getContext()));
        dialog.build();
        deviceList = new ArrayList<>();
        adapter = new DeviceInfoAdapter(getContext(), this, deviceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Select-all copies the box's new state to every device; with three rows, checking it
        // marks all three chosen, unchecking clears all three, then the whole list redraws.
        rb.setOnClickListener(v -> {
            boolean checked = rb.isChecked();
            for (DeviceList.DataBeanX.DataBean bean : deviceList) {
                bean.setChoosed(checked);
            }
            adapter.notifyDataSetChanged();
        });
        // At least one chosen device is needed; the scan stops at the first one, and with none the
        // user only gets a toast and no dialog.
        btnUnBind.setOnClickListener((View v) -> {
            boolean needDelete = false;
            for (DeviceList.DataBeanX.DataBean bean : deviceList) {
                if (bean.isChoosed()) {
                    needDelete = true;
                    break;
                }
            }
            if (!needDelete) {
                ToastUtils.showShort("请选择设备");
                return;
            }
            dialog.reset();
            dialog.setMessage("解除绑定");
            dialog.setTitle("解除绑定后所有授权自动解绑，确认解绑吗？");
            dialog.setLeftButton("取消", null);
            // On confirm the list is scanned again, and the first chosen device must still have a
            // non-empty id before deleteDevice is sent with carId as its argument.
            dialog.setRightButton("确定", v2 -> {
                String deviceIds = "";
                for (DeviceList.DataBeanX.DataBean bean : deviceList) {
                    if (bean.isChoosed()) {
                        deviceIds = bean.getDeviceId();
                        break;
                    }
                }
                if (StringUtils.isNullStr(deviceIds)) {
                    ToastUtils.showShort("请选择设备");
                    return;
                }
                presenter.deleteDevice(carId);
            });
            dialog.show();
        });
    }

    /**
     * Forwards carId to requestUnbind, which asks the presenter to load the car's device list
     * again.
     */
    public void unbindCar() {
        requestUnbind(carId);
    }

    /**
     * Called from showEmptyDevices: reloads the list, clears select-all and toasts success, in
     * that order.
     */
    public void handleUnbindSuccess() {
        unbindCar();
        rb.setChecked(false);
        ToastUtils.showShort("解绑成功");
    }

    /**
     * 加载车辆下的设备列表
     */
    public final void requestUnbind(String carId) {
        presenter.loadDevices(carId);
    }

    @Override
    public void onDeviceSelected(DeviceList.DataBeanX.DataBean d) {
        dialog.reset();
        dialog.setMessage("解除绑定");
        dialog.setTitle("解除绑定后所有授权自动解除，确认解绑吗？");
        dialog.setLeftButton("取消", null);
        dialog.setRightButton("确定", v2 -> {
            presenter.deleteDevice(carId);
        });
        dialog.show();
    }

    /**
     * 更新全选状态
     */
    @Override
    public void onSelectionChanged() {
        // Select-all is checked only when every device is chosen; the first unchosen one ends the
        // scan, and an empty list leaves isAll true, so the box shows checked.
        boolean isAll = true;
        for (DeviceList.DataBeanX.DataBean bean : deviceList) {
            if (!bean.isChoosed()) {
                isAll = false;
                break;
            }
        }
        rb.setChecked(isAll);
    }

    @Override
    public void showDevices(List<DeviceList.DataBeanX.DataBean> data) {
        setDeviceList(data);
    }

    public void setDeviceList(List<DeviceList.DataBeanX.DataBean> data) {
        // Cleared and refilled in place, so it stays the same object handed to the adapter in
        // setupViews; a null or empty result leaves it empty.
        deviceList.clear();
        if (data != null && !data.isEmpty()) {
            deviceList.addAll(data);
        }
        if (adapter != null) {
            // An empty list after a load toasts that no device was found; without an adapter
            // nothing is redrawn.
            if(deviceList.isEmpty())
                ToastUtils.showShort("设备已解绑，未查到设备信息!");
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showEmptyDevices() {
        handleUnbindSuccess();
    }
}
