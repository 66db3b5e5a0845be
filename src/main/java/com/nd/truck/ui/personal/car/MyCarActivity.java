/*
 * Lists the user's vehicles in a pull-to-refresh list, opens a different screen for each car
 * state, and deletes a car after confirmation. loadCars answers through showCars, which replaces
 * the list. Pulling up calls searchCars with the last item's timestamp, and showMoreCars appends
 * that page. Both paths end the pull animation and switch between the empty placeholder and the
 * list. The full list is reloaded on every resume, after a successful delete, and when a child
 * screen returns one of the handled result codes.
 */
package com.nd.truck.ui.personal.car;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.personal.car.adapter.MyCarAdapter;
import com.nd.truck.ui.personal.car.addcar.AddCarNewActivity;
import com.nd.truck.ui.personal.car.model.CarList;
import com.nd.truck.ui.pellerio.view.AddEquipmentActivity;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

import app.car.presenter.CarListPresenter;
import app.car.view.CarListView;
import app.dialog.CodeVerifyDialog;

import java.util.ArrayList;
import java.util.List;

public class MyCarActivity extends BaseActivity<CarListPresenter> implements CarListView {

    @BindView(R.id.pull_load_more_recycler_view)
    public PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    @BindView(R.id.ll_main)
    public LinearLayout llMain;

    @BindView(R.id.ll_car_empty)
    public ConstraintLayout emptyAddView;

    @BindView(R.id.fl_car_add)
    public FrameLayout listAddView;

    @BindView(R.id.ll_network_error)
    public LinearLayout llNetworkError;

    public String logTag = MyCarActivity.class.getSimpleName();

    public MyCarAdapter adapter;
    /**
     * Built once in initView and given to the adapter; showCars and showMoreCars change it in
     * place and then notify the adapter.
     */
    public List<CarList.DataBeanX.DataBean> carList;
    /**
     * One dialog is built once and reused, so each use starts with reset() to drop the previous
     * title, message and buttons.
     */
    public CodeVerifyDialog dialog;

    @OnClick({R.id.tv_back, R.id.tv_add, R.id.tv_add2})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.tv_back:
                finish();
                break;
            //添加车辆
            case R.id.tv_add:
            case R.id.tv_add2:
            case R.id.tv_add_new:
                // The request code is not checked on return; onActivityResult reloads based on the
                // result code only.
                startActivityForResult(new Intent(MyCarActivity.this, AddCarNewActivity.class), 100);
                break;
        }
    }

    @Override
    public CarListPresenter createPresenter() {
        return new CarListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car;
    }

    @Override
    public void initView() {
        super.initView();
        dialog = new CodeVerifyDialog(this);
        dialog.build();
        carList = new ArrayList<>();
        adapter = new MyCarAdapter(this, carList);
        // One span, so the staggered grid acts as a single-column list.
        pullLoadMoreRecyclerView.setStaggeredGridLayout(1);
        pullLoadMoreRecyclerView.setAdapter(adapter);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                showLoadings();
                presenter.loadCars();
            }

            @Override
            public void onLoadMore() {
                //加载更多,上拉加载
                showLoadings();
                // Paging uses the timestamp of the last loaded car as a cursor. For example, with
                // 10 cars loaded it calls searchCars(carList.get(9).getTimeStamp()). With no cars
                // loaded there is no cursor, so it does a full load instead.
                if (carList != null && !carList.isEmpty()) {
                    presenter.searchCars(carList.get(carList.size() - 1).getTimeStamp());
                } else {
                    presenter.loadCars();
                }
            }
        });
        showLoadings();
        presenter.loadCars();
        adapter.setListener(new MyCarAdapter.CarActionListener() {
            @Override
            public void onAuthorizeClick(int carState, String carId) {
                Log.i(logTag, "onAuthClick: carState =" + carState);
                //按车辆状态打开对应页面
                switch (carState) {
                    case 0:
                        Intent detailIntent = new Intent(MyCarActivity.this, AuthorizedDetailActivity.class);
                        detailIntent.putExtra("CarId", carId);
                        startActivityForResult(detailIntent, 2011);
                        break;
                    case 1:
                    case 3:
                        Intent intent = new Intent(MyCarActivity.this, AddEquipmentActivity.class);
                        intent.putExtra("CarId", carId);
                        startActivityForResult(intent, 202);
                        break;
                    case 2:
                        Intent intent1 = new Intent(MyCarActivity.this, AddAuthorizationActivity.class);
                        intent1.putExtra("CarId", carId);
                        startActivityForResult(intent1, 200);
                        break;
                }
            }

            @Override
            public void onItemClick(int carState, int position) {
                //按车辆状态打开对应页面
                switch (carState) {
                    case 0:
                        Intent detailIntent = new Intent(MyCarActivity.this, AuthorizedDetailActivity.class);
                        detailIntent.putExtra("CarId", carList.get(position).getCarId());
                        startActivityForResult(detailIntent, 2011);
                        break;
                    case 3:
                    case 1:
                        Intent intent = new Intent(MyCarActivity.this, AuthorizationCarActivity.class);
                        intent.putExtra("CarId", carList.get(position).getCarId());
                        startActivityForResult(intent, 201);
                        break;
                    case 2:
                        Intent intent1 = new Intent(MyCarActivity.this, AuthorizationCarActivity.class);
                        intent1.putExtra("CarId", carList.get(position).getCarId());
                        startActivityForResult(intent1, 201);
                        break;
                }

            }

            @Override
            public void onDeleteClick(String carId, int position) {
                dialog.reset();
                dialog.setMessage("删除车辆");
                dialog.setTitle("删除后所有授权将被解除，绑定\n设备将自动解绑，确认删除吗？");
                dialog.setLeftButton("取消", null);
                dialog.setRightButton("确定", v -> {
                    dialog.dismiss();
                    showLoadings();
                    // The presenter answers with showCarAuthorized, which reloads the whole list
                    // instead of removing the row at position.
                    presenter.deleteCarByOwner(carId, position);
                });
                dialog.show();
            }
        });
        // Does the same as the tv_add case in onClick; a view keeps only the last listener set on
        // it.
        findViewById(R.id.tv_add).setOnClickListener(v -> {
            startActivityForResult(new Intent(MyCarActivity.this, AddCarNewActivity.class), 100);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK and the custom codes 100, 200, 201, 202 and 2011 all trigger a reload. Other
        // codes, such as a cancel, leave the list as it is. On return onResume runs after this and
        // loads again.
        if (resultCode == 100 || resultCode == 200 || resultCode == 202 || resultCode == 201
                || resultCode == 2011 ||
                resultCode == RESULT_OK) {
            showLoadings();
            presenter.loadCars();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes to the foreground, so changes made in child screens
        // show up.
        showLoadings();
        presenter.loadCars();
    }

    @Override
    public void showCars(List<CarList.DataBeanX.DataBean> dataBeans) {
        // Clears and refills the same list object rather than replacing it, because the adapter
        // was built with this instance.
        carList.clear();
        carList.addAll(dataBeans);
        adapter.notifyDataSetChanged();
        pullLoadMoreRecyclerView.finishLoad();
        updateEmptyState();
    }

    @Override
    public void showMoreCars(List<CarList.DataBeanX.DataBean> dataBeans) {
        // A null or empty page adds nothing, but the pull state is still finished so the spinner
        // stops.
        if (dataBeans != null && !dataBeans.isEmpty()) {
            carList.addAll(dataBeans);
            adapter.notifyDataSetChanged();
        }
        pullLoadMoreRecyclerView.finishLoad();
        updateEmptyState();
    }

    @Override
    public void showCarAuthorized(String carId, int position) {
        // The toast confirms the delete; the full reload that follows brings the list and empty
        // state up to date.
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();

        showLoadings();
        presenter.loadCars();
    }

    public final void updateEmptyState() {
        // A null list counts as empty. The placeholder with its own add button shows, and the
        // list's add button is hidden.
        if (carList == null || carList.isEmpty()) {
            emptyAddView.setVisibility(View.VISIBLE);
            listAddView.setVisibility(View.GONE);
        } else {
            emptyAddView.setVisibility(View.GONE);
            listAddView.setVisibility(View.VISIBLE);
        }
    }
}
