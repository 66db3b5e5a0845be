/*
 * Lets the user pick one of their trucks from a list and hands the choice back to the calling
 * screen as an activity result. initView reads the starting carId from the intent extras, sets up
 * the adapter and asks the presenter to load cars. The presenter answers through showCarList,
 * which replaces the adapter's list. Tapping a row returns that CarInfoRequest under "carInfo"
 * with result code 1. The edit and add actions open TruckDetailsActivity with request code 100,
 * and a code 1 result from there reloads the list. selectedCarId and initialCarId together decide
 * what the confirm button returns.
 */
package com.nd.truck.ui.fleet.truck.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.CarInfoRequest;
import com.nd.truck.ui.adapter.TruckItemAdapter;
import com.nd.truck.ui.fleet.truck.detalis.TruckDetailsActivity;

import truck.car.list.CarListPresenter;
import truck.car.list.CarListView;

import java.util.List;

public class TruckListActivity extends BaseActivity<CarListPresenter> implements CarListView {

    @BindView(R.id.rv_truck)
    public RecyclerView rv_truck;

    public TruckItemAdapter truckAdapter;

    /**
     * Starts equal to initialCarId and is replaced by the carId a details screen sends back;
     * confirm returns a car only while the two still match.
     */
    public long selectedCarId;
    /**
     * The carId passed in by the caller; it stays 0 when the intent carries no extras.
     */
    public long initialCarId;

    @Override
    public CarListPresenter createPresenter() {
        return new CarListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_truck_list;
    }

    @Override
    public void initView() {
        super.initView();


        // Both checks guard getExtras; getLong yields 0 when the "carId" key is absent.
        if(getIntent() != null && getIntent().getExtras() != null) {
            initialCarId = getIntent().getExtras().getLong("carId");
        }
        selectedCarId = initialCarId;

        rv_truck.setLayoutManager(new LinearLayoutManager(this));

        truckAdapter = new TruckItemAdapter(this);
        rv_truck.setAdapter(truckAdapter);

        truckAdapter.setItemListener(new TruckItemAdapter.TruckItemListener() {
            @Override
            public void onItemClick(int position) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();

                // position indexes the adapter's own list, so it refers to the list last passed to
                // showCarList.
                CarInfoRequest result = truckAdapter.getCarList().get(position);
                bundle.putSerializable("carInfo", result);

                data.putExtras(bundle);
                // Code 1 is the same value onActivityResult here treats as a successful return.
                setResult(1, data);
                finish();
            }

            @Override
            public void onItemDelete(int position) {
                Bundle bundle = new Bundle();
                CarInfoRequest result = truckAdapter.getCarList().get(position);
                bundle.putSerializable("carInfo", result);
                // Nothing is removed here: the details screen opens for this car with request code
                // 100, and the list reloads only if that screen returns code 1 with data.
                startActivityForResult(TruckDetailsActivity.class, 100, bundle);
            }
        });

        presenter.loadCarList();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data is ignored even when resultCode is 1, so the list is not reloaded
        // in that case.
        if(data == null) {
            return;
        }

        // requestCode is not checked, so any returning screen that sends code 1 and data triggers
        // a reload.
        if(resultCode == 1) {

            if(data != null && data.getExtras() != null){
                // If the returned extras lack carId, getLong gives 0, so selectedCarId becomes 0
                // and confirm then returns nothing unless initialCarId was also 0.
                selectedCarId = data.getExtras().getLong("carId");;
            }

            presenter.loadCarList();
        }

    }

    @OnClick({R.id.tv_confirm, R.id.iv_add_truck})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_confirm:
                // Example: initialCarId 5, selectedCarId 5 and car 5 listed returns car 5 with
                // code 1. If the ids differ, or no listed car has that id, the activity finishes
                // with no result set.
                if(selectedCarId == initialCarId) {
                    List<CarInfoRequest> carList = truckAdapter.getCarList();

                    for (CarInfoRequest carInfo : carList) {
                        if(carInfo.getId() == initialCarId) {
                            //如果和最初的carId相同，直接确认并返回
                            Intent data = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("carInfo", carInfo);
                            data.putExtras(bundle);
                            setResult(1, data);
                            break;
                        }
                    }
                }
                finish();
                break;
            case R.id.iv_add_truck:
                // A null bundle opens the details screen with no car, for adding a new truck.
                startActivityForResult(TruckDetailsActivity.class, 100, null);
                break;
        }
    }



    @Override
    public void showCarList(List<CarInfoRequest> result) {
        // The adapter's backing list is refilled in place rather than replaced, and
        // notifyDataSetChanged redraws every row.
        truckAdapter.getCarList().clear();
        truckAdapter.getCarList().addAll(result);
        truckAdapter.notifyDataSetChanged();
    }
}
