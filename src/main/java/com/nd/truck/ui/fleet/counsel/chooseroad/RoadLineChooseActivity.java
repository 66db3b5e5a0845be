/*
 * Hosts ChooseMapFragment under the tag "map" and returns the chosen road to the caller as a
 * screenshot. A "roadKey" extra hides the choose view, moves the map container down, and is passed
 * to the fragment to look up a cached road. Without that extra, the fragment calls
 * loadNavigateMap, which asks the presenter for the team road, and showRoadFromResponse hands the
 * response back to the fragment. confirm captures the map and finishes with RESULT_OK.
 */
package com.nd.truck.ui.fleet.counsel.chooseroad;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.ShareAndAreaResponse;
import com.nd.truck.data.network.bean.TeamDetalisResponse;

import app.truck.roadline.TeamRoadPresenter;
import app.room.manager.RoomManager;
import app.location.MapScreenshotHelper;
import app.util.ClickUtils;
import h.n.a.a.n0.k_2;

import java.util.Random;

public class RoadLineChooseActivity extends BaseActivity<TeamRoadPresenter> {

    @BindView(R.id.container)
    public FrameLayout container;
    @BindView(R.id.chooseView)
    public View chooseView;

    public ChooseMapFragment mapFragment;

    public void cancel(View view) {
        // Rapid repeat taps are dropped by ClickUtils.isFastClick, here and in confirm.
        if (ClickUtils.isFastClick()) {
            return;
        }

        finish();
    }

    public void confirm(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        showLoadings("请稍候...");
        // On success the result carries the screenshot path and a navigateMap value of the current
        // milliseconds plus a random 0 to 998, for example 1000 plus 42 gives "1042". On error
        // only the loading indicator is hidden and the screen stays open.
        MapScreenshotHelper.takeScreenshot(mapFragment.getAMap(), (path) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            bundle.putString("navigateMap", String.valueOf(System.currentTimeMillis() + new Random().nextInt(999)));
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            hideLoadings();
            finish();
        }, (error) -> {
            hideLoadings();
        });
    }

    @Override
    public TeamRoadPresenter createPresenter() {
        return new TeamRoadPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_road_line_choose;
    }

    @Override
    public void initView() {
        super.initView();

        String map = getIntent().getStringExtra("roadKey");
        if (!TextUtils.isEmpty(map)) {
            // The layout params are changed in place, so the new top margin applies when the
            // container is next laid out.
            chooseView.setVisibility(View.GONE);
            FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) container.getLayoutParams();
            layout.setMargins(0, k_2.a(this, 44.0F), 0, 0);
        }

        // After recreation the fragment manager has restored the map fragment; it is reused.
        mapFragment = (ChooseMapFragment) getSupportFragmentManager().findFragmentByTag("map");
        if (mapFragment == null) {
            // A null or empty key makes the fragment request its road through loadNavigateMap;
            // commitNowAllowingStateLoss adds it synchronously before the setters below run.
            mapFragment = ChooseMapFragment.newInstance(map);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mapFragment, "map")
                    .commitNowAllowingStateLoss();
        }

        // Set on every initView, restored fragments included, because the fragment reads both when
        // it creates its view.
        TeamDetalisResponse.TeamDetalis teamDetails = RoomManager.getInstance().teamDetails;
        mapFragment.setTeamDetails(teamDetails);
        mapFragment.setLoadingCallback(new ChooseMapFragment.LoadingCallback() {
            @Override
            public void showLoading(String message) {
                showLoadings(message);
            }

            @Override
            public void hideLoading() {
                hideLoadings();
            }
        });
    }

    /**
     * Called by the fragment when it has no road key; the presenter's result is passed back
     * through showRoadFromResponse.
     */
    public void loadNavigateMap() {
        presenter.loadTeamRoad();
    }

    public void showRoadFromResponse(ShareAndAreaResponse response) {
        mapFragment.loadRoadFromResponse(response);
    }

}
