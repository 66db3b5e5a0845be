/*
 * Settings screen with two switches that turn sharing of position and of route on or off for the
 * current room. The switches start from RoomManager's teamDetails. Each toggle records which
 * switch changed in shareType and asks TeamShareSwitchPresenter to apply the new state.
 * onShareSwitched later writes the confirmed state back to teamDetails and reports it to
 * UmengTracker.
 */
package com.nd.truck.ui.fleet.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;

import app.room.manager.RoomManager;
import app.team.share.TeamShareSwitchPresenter;
import app.team.share.TeamShareSwitchView;
import app.statistics.UmengTracker;

public class FleetSettingsActivity extends BaseActivity<TeamShareSwitchPresenter> implements TeamShareSwitchView {
  /**
   * 1 means the position switch and 2 the route switch; onShareSwitched reads it when the
   * presenter answers, so it reflects whichever switch was toggled last.
   */
  public int shareType = 0;
  @BindView(R.id.switchs_route) public Switch switchs_route;
  @BindView(R.id.switchs_locat) public Switch switchs_locat;

  @Override public int getLayoutId() {
    return R.layout.activity_fleet_settings;
  }

  @Override public TeamShareSwitchPresenter createPresenter() {
    return new TeamShareSwitchPresenter(this);
  }

  @Override public void initView() {
    super.initView();
    // Initial states are set before the listeners are attached, so loading them does not send a
    // switch request.
    switchs_locat.setChecked(RoomManager.getInstance().teamDetails.isSharePosition());
    switchs_route.setChecked(RoomManager.getInstance().teamDetails.isShareRoad());
    switchs_locat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        shareType = 1;
        presenter.switchShare(isChecked, shareType,RoomManager.getInstance().roomId);
      }
    });
    switchs_route.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        shareType = 2;
        presenter.switchShare(isChecked, shareType,RoomManager.getInstance().roomId);
      }
    });
  }

  @OnClick(R.id.iv_back) public void onClick(View view) {
      switch (view.getId()){
        case R.id.iv_back:
          finish();
          break;
      }
  }

  @Override public void onShareSwitched(boolean isChecked) {
    if(shareType == 1 ){
      RoomManager.getInstance().teamDetails.setSharePosition(isChecked);
      UmengTracker.getInstance().switchShareLocation(isChecked);
    } else {
      RoomManager.getInstance().teamDetails.setShareRoad(isChecked);
      UmengTracker.getInstance().switchShareRoutes(isChecked);
    }
  }
}
