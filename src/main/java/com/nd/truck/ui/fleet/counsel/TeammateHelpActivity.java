/*
 * Hosts a FleetCounselFragment in a screen with a back button that finishes the activity. initView
 * reads "groupId" from the launching intent and builds a group-mode fragment (teamId 0) when it is
 * present, otherwise a team-mode one with RoomManager's roomId and an empty groupId.
 */
package com.nd.truck.ui.fleet.counsel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.truck.R;
import com.nd.truck.ndbase.NDBaseActivity;

import app.room.manager.RoomManager;

public final class TeammateHelpActivity extends NDBaseActivity {

    public FleetCounselFragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teammate_help;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        findViewById(R.id.back_button).setOnClickListener(v -> onBackClick(this, v));
    }

    public static final void onBackClick(TeammateHelpActivity activity, View it) {
        activity.finish();
    }

    @Override
    public void initView() {
        Bundle arguments = getIntent().getExtras();
        String groupId = arguments == null ? null : arguments.getString("groupId");
        LogUtil.i("initView groupId:" + groupId);
        // If roomId is 0, the fragment still takes its group path, because it chooses by teamId.
        if (!TextUtils.isEmpty(groupId)) {
            fragment = FleetCounselFragment.newInstance(0L, groupId);
        } else {
            fragment = FleetCounselFragment.newInstance(RoomManager.getInstance().roomId, "");
        }

        FragmentManager manager = getSupportFragmentManager();
        // When the container already holds a FleetCounselFragment, for example after the activity
        // is re-created, that one is kept and the instance just built is dropped, so a second
        // fragment is never added.
        if (manager.findFragmentById(R.id.fragment_layout) instanceof FleetCounselFragment) {
            this.fragment = (FleetCounselFragment) manager.findFragmentById(R.id.fragment_layout);
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        FleetCounselFragment fragment = this.fragment;
        transaction.add(R.id.fragment_layout, fragment).commitAllowingStateLoss();
    }
}
