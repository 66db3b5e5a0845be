/*
 * Switches one screen between saved history, live search results and an empty state, based on the
 * trimmed text in the search field. Each text change either shows history (blank text) or asks
 * CarSearchPresenter for matching cars. The presenter answers through showCarList or showEmpty,
 * and both drop their answer once the field is blank. Picking a result first resolves the plate to
 * a car id through searchCarByNum, with selectedCarNum holding the plate until showCarId arrives;
 * a history entry already has both. openCar moves the car to the front of the history, stores the
 * whole list as JSON in preferences and opens the follow screen.
 */
package com.nd.truck.ui.main;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.api.CarIdNumBean;
import com.nd.truck.ui.adapter.ControllerSearchAdapter;
import com.nd.truck.ui.adapter.ControllerSearchEditAdapter;

import app.vehicle.map.CarSearchPresenter;
import app.vehicle.map.CarSearchView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Car search of the monitoring map. Typing lists the matching plates; picking one (or a car from
 * the history of opened cars, where cars can also be deleted) opens it in FollowCarActivity.
 */
public class ControllerToSearchActivity extends BaseActivity<CarSearchPresenter> implements CarSearchView {

    /**
     * Preferences key of the history, stored as a JSON array of CarIdNumBean written by Gson.
     */
    public static final String HISTORY_KEY = "controller_search_history";

    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_cancel)
    public View cancelView;
    @BindView(R.id.rv_result)
    public RecyclerView rvResult;
    @BindView(R.id.rv_history)
    public RecyclerView rvHistory;
    @BindView(R.id.ll_history)
    public View historyLayout;
    @BindView(R.id.ll_empty)
    public View emptyView;

    public final List<String> results = new ArrayList<>();
    /**
     * Not final because initView replaces it with the list read from preferences. The history
     * adapter is then built on that replacement, so the field and the adapter start from the same
     * list object.
     */
    public List<CarIdNumBean> history = new ArrayList<>();
    public ControllerSearchAdapter resultAdapter;
    public ControllerSearchEditAdapter historyAdapter;
    /**
     * Plate of the last tapped search result. showCarId pairs it with the id the presenter
     * returns, so a second tap before that reply arrives overwrites it.
     */
    public String selectedCarNum;

    @Override
    public CarSearchPresenter createPresenter() {
        return new CarSearchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_controller_to_search;
    }

    @Override
    public void initView() {
        super.initView();
        cancelView.setOnClickListener(v -> finish());

        resultAdapter = new ControllerSearchAdapter(this, results);
        resultAdapter.setOnItemClickListener(carNum -> {
            selectedCarNum = carNum;
            presenter.searchCarByNum(carNum);
        });
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        rvResult.setAdapter(resultAdapter);

        // History has to be loaded before the adapter is created, because the adapter is
        // constructed with this list.
        history = loadHistory();
        historyAdapter = new ControllerSearchEditAdapter(history);
        historyAdapter.setOnCarClickListener(new ControllerSearchEditAdapter.OnCarClickListener() {
            @Override
            public void onDeleteClick(String carNum) {
                // The entry is removed, the list is saved, and the adapter is notified, so the
                // stored list, the field and the screen agree. showHistory then hides the history
                // block if this was the last car.
                removeFromHistory(carNum);
                saveHistory();
                historyAdapter.notifyDataSetChanged();
                showHistory();
            }

            @Override
            public void onCarItemClick(String carNum, String id) {
                openCar(carNum, id);
            }
        });
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(historyAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a field holding only spaces counts as blank and shows
                // history.
                String key = s.toString().trim();
                if (TextUtils.isEmpty(key)) {
                    showHistory();
                } else {
                    presenter.searchCars(key);
                }
            }
        });
        // The screen starts in history mode; the block stays hidden when nothing has been saved
        // yet.
        showHistory();
    }

    /**
     * Clears any result rows and hides both the results and the empty view. The history block is
     * shown only if at least one car is saved.
     */
    public final void showHistory() {
        results.clear();
        resultAdapter.notifyDataSetChanged();
        rvResult.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        historyLayout.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCarList(List<CarIdNumBean> data) {
        // A reply that comes after the field was cleared is dropped.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            return;
        }
        results.clear();
        // Only the plates are kept. That is why a tap on a result later has to look up the id by
        // plate through searchCarByNum.
        for (CarIdNumBean bean : data) {
            results.add(bean.getCarNum());
        }
        resultAdapter.notifyDataSetChanged();
        historyLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        rvResult.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            return;
        }
        results.clear();
        resultAdapter.notifyDataSetChanged();
        rvResult.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCarId(String carId) {
        // selectedCarNum was set by the result click just before searchCarByNum ran.
        openCar(selectedCarNum, carId);
    }

    /**
     * The car moves to the top of the history and opens in FollowCarActivity.
     */
    public final void openCar(String carNum, String carId) {
        // Removing every entry with this plate first keeps one entry per plate. For example,
        // history [A, B, C] with B opened becomes [B, A, C].
        removeFromHistory(carNum);
        CarIdNumBean bean = new CarIdNumBean();
        bean.setCarNum(carNum);
        bean.setId(carId);
        history.add(0, bean);
        saveHistory();
        historyAdapter.notifyDataSetChanged();
        startActivity(new Intent(this, FollowCarActivity.class).putExtra("carId", carId));
    }

    public final void removeFromHistory(String carNum) {
        Iterator<CarIdNumBean> iterator = history.iterator();
        while (iterator.hasNext()) {
            // TextUtils.equals handles null on both sides, so an entry with a null plate matches
            // only a null carNum.
            if (TextUtils.equals(iterator.next().getCarNum(), carNum)) {
                iterator.remove();
            }
        }
    }

    public final List<CarIdNumBean> loadHistory() {
        // The empty default stands for nothing stored yet, and leads to a fresh empty list.
        String json = (String) AppSharePreferenceUtil.get(AppContext.getInstance(), HISTORY_KEY, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<CarIdNumBean> list = new Gson().fromJson(json, new TypeToken<List<CarIdNumBean>>() {
        }.getType());
        // Gson returns null for some inputs, such as a stored JSON null; that case becomes an
        // empty, mutable list.
        return list == null ? new ArrayList<>() : list;
    }

    public final void saveHistory() {
        // Writes the whole current list, in order, replacing the value stored before.
        AppSharePreferenceUtil.put(AppContext.getInstance(), HISTORY_KEY, new Gson().toJson(history));
    }
}
