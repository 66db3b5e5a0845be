/*
 * Runs a voice chat room screen: a four-column grid of room members and a list of room content
 * entries, both filled from the RoomManager singleton's shared state. initView reads the room
 * passed in the intent and starts RoomService when no connection exists yet. It then wires the
 * adapters and popups and registers a receiver for "roomService" broadcasts, whose "state" extra
 * decides how the member grid is rebuilt. Tapping another member asks the presenter for that
 * user's profile, which comes back through the UserProfileView callbacks to fill the action popup.
 * The mic buttons flip flags on RoomManager, and onResume redraws their icons from those flags.
 */
package com.nd.truck.ui.room.detalis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ScreenUtils;
import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.OtherUserInfoResponse;
import com.nd.truck.data.network.bean.RoomEnterResponse;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.service.RoomService;
import com.nd.truck.ui.adapter.RoomContentAdapter;
import com.nd.truck.ui.fleet.detalis.FleetDetalisActivity;
import com.nd.truck.ui.room.bean.RoomLoginResponse;

import app.ui.popup.PlateKeyboardPopup;
import app.ui.popup.UserActionPopup;
import app.statistics.UmengTracker;
import app.adapter.RoomUserAdapter;
import app.room.manager.RoomManager;
import app.user.profile.UserProfilePresenter;
import app.user.profile.UserProfileView;

public class RoomActivity extends BaseActivity<UserProfilePresenter> implements UserProfileView {
    /**
     * Intent extra key under which the caller passes a serialized RoomEnterResponse.RoomInfo.
     */
    public static String roomInfoKey = "roomInfo";

    @BindView(R.id.gridview)
    public GridView gridview;

    @BindView(R.id.rv_content)
    public RecyclerView rv_content;
    /**
     * Holds the members shown in the grid; rebuilt from a login user list in initView and in the
     * receiver, and edited in place by refreshAudioState.
     */
    public RoomUserAdapter userAdapter;
    /**
     * Mirrors RoomManager.users: each broadcast that carries extras replaces this list with that
     * one.
     */
    public RoomContentAdapter contentAdapter;

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;
    @BindView(R.id.iv_unvoice)
    public ImageView iv_unvoice;
    @BindView(R.id.iv_unspeak)
    public ImageView iv_unspeak;

    public PlateKeyboardPopup roomHelper;
    public MyBroadcastReceiver roomReceiver;
    public UserActionPopup popupPresenter;
    /**
     * Set by showUserInfo; onFocusSuccess reads and changes it, so it relies on a profile having
     * been shown first.
     */
    public OtherUserInfoResponse.OtherUserInfo selectedUser;
    /**
     * Role of the last tapped member, kept so onFocusSuccess can rebind the popup with the same
     * role; starts at 0.
     */
    public int selectedRole = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void initView() {
        super.initView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setColorForSwipeBack(this, Color.parseColor("#240F39"));
        StatusBarUtil.setDarkMode(this);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is no room to show, so the screen closes at once and the return
        // skips the rest of setup, including registering the receiver.
        if (bundle == null) {
            finish();
            return;
        }
        // roomInfo can be null; only the start-service branch below reads it, and that branch
        // checks it.
        RoomEnterResponse.RoomInfo roomInfo = (RoomEnterResponse.RoomInfo) bundle.getSerializable(roomInfoKey);
        roomReceiver = new MyBroadcastReceiver();
        IntentFilter itFilter = new IntentFilter();
        itFilter.addAction("roomService");
        // Only broadcasts with the "roomService" action reach MyBroadcastReceiver, and
        // RECEIVER_NOT_EXPORTED limits them to ones sent from inside this app.
        registerReceiver(roomReceiver, itFilter, Context.RECEIVER_NOT_EXPORTED);
        // The room entered: RoomService joins its voice room (type 0, by roomId), unless one is joined.
        if (RoomManager.getInstance().connection == null && roomInfo != null && roomInfo.getRoomUrl() != null) {
            RoomManager.getInstance().roomId = roomInfo.getRoomId();
            // Replaces any earlier team details with a fresh object whose room info carries only
            // this room's URL, before the service is started.
            RoomManager.getInstance().teamDetails = new TeamDetalisResponse.TeamDetalis();
            RoomManager.getInstance().teamDetails.setRoomInfo(new TeamDetalisResponse().new RoomInfo());
            RoomManager.getInstance().teamDetails.getRoomInfo().setRoomUrl(roomInfo.getRoomUrl());
            startService(new Intent(this, RoomService.class));
        }

        userAdapter = new RoomUserAdapter(this);
        popupPresenter = new UserActionPopup(this);
        roomHelper = new PlateKeyboardPopup(this);
        gridview.setAdapter(userAdapter);

        contentAdapter = new RoomContentAdapter(this);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.setAdapter(contentAdapter);

        gridview.setNumColumns(4);
        // Shows members already known from an earlier login right away; without this the grid
        // stays empty until the next broadcast.
        if (RoomManager.getInstance().loginResponse.getUserList() != null && RoomManager.getInstance().loginResponse.getUserList().size() > 0) {
            userAdapter.getUsers().clear();
            userAdapter.getUsers().addAll(RoomManager.getInstance().loginResponse.getUserList());
            userAdapter.notifyDataSetChanged();
        }

        userAdapter.setListener(new RoomUserAdapter.UserActionListener() {
            @Override
            public void onUserAction(int position) {
                // Tapping on yourself does nothing
                if (userAdapter.getUsers().get(position).getUserId() == Long.parseLong(AppContext.userInfo.getId())) {
                    return;
                }
                // Stored before the request so onFocusSuccess can reuse the same role; the profile
                // arrives later through showUserInfo.
                selectedRole = userAdapter.getUsers().get(position).getRole();
                presenter.loadUserInfo(userAdapter.getUsers().get(position).getUserId(), userAdapter.getUsers().get(position).getRole());

            }
        });

        roomHelper.setListener(new PlateKeyboardPopup.PlateKeyboardListener() {
            @Override
            public void onClearRequested() {

            }
        });

        popupPresenter.setListener(new UserActionPopup.UserActionListener() {

            @Override
            public void onMessage(long session) {
            }

            @Override
            public void onReport(long uid) {
                // Reloads the reported user's profile, passing the room type as the role argument;
                // the answer reopens the popup through showUserInfo.
                presenter.loadUserInfo(uid, RoomManager.getInstance().roomType);
            }

            @Override
            public void onBlock(long uid) {
                RoomManager.getInstance().joinRoom(uid);
                popupPresenter.dismiss();
            }

            @Override
            public void onFollowToggle(long uid) {
                // The popup reflects the new follow state only after the presenter calls
                // onFocusSuccess.
                presenter.focusUser(uid);
            }
        });

        // Loads content entries RoomManager already keeps, so the list is filled before the first
        // broadcast.
        if (RoomManager.getInstance().users != null && RoomManager.getInstance().users.size() > 0) {
            contentAdapter.getUsers().clear();
            contentAdapter.getUsers().addAll(RoomManager.getInstance().users);
            contentAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_back, R.id.iv_unspeak, R.id.btn_exit, R.id.iv_unvoice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit:
                // Exit clears RoomManager state and stops RoomService before joining the back
                // path, so leaving by back keeps the room state and service running.
                UmengTracker.getInstance().clickEndChatroom();
                RoomManager.getInstance().reset();
                appContext.stopService(new Intent(this, RoomService.class));
                // falls through to go back to the fleet page
            case R.id.btn_back:
                // Both exit and back open the fleet page and close this screen.
                appContext.openPage(this, FleetDetalisActivity.class);
                finish();
                break;
            case R.id.iv_unvoice:
                //麦克风静音
                if (RoomManager.getInstance().micMuted) {
                    RoomManager.getInstance().setMicMuted(false);
                    iv_unvoice.setImageResource(R.drawable.selector_voice_mic);
                } else {
                    RoomManager.getInstance().setMicMuted(true);
                    iv_unvoice.setImageResource(R.drawable.selector_voice_mic_unact);
                }
                break;
            case R.id.iv_unspeak:
                //麦克风闭麦或开麦
                if (RoomManager.getInstance().loggedIn) {
                    RoomManager.getInstance().loggedIn = false;
                    RoomManager.getInstance().setAudioStream(false);
                    iv_unspeak.setImageResource(R.drawable.selector_unspeak);
                } else {
                    iv_unspeak.setImageResource(R.drawable.selector_speak);
                    RoomManager.getInstance().loggedIn = true;
                    RoomManager.getInstance().setAudioStream(true);
                }
                //刷新声浪
                refreshAudioState();
                break;
        }
    }

    /**
     * 刷新麦状态，显示声浪刷新
     */
    public void refreshAudioState() {
        // Scans the whole list rather than stopping at the first match, so every entry with the
        // current user's id gets the loggedIn value.
        for (int i = 0; i < userAdapter.getUsers().size(); i++) {
            if (Long.parseLong(AppContext.userInfo.getId()) == userAdapter.getUsers().get(i).getUserId()) {
                userAdapter.getUsers().get(i).setAudioActive(RoomManager.getInstance().loggedIn);
            }
        }
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // roomReceiver stays null when initView returned early without extras, so this check
        // avoids unregistering a receiver that was never registered.
        if (roomReceiver != null) {
            unregisterReceiver(roomReceiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("RoomActivity", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("RoomActivity", "onResume");
        // Redraws both icons from RoomManager's flags rather than from the views, so they match
        // whatever the shared flags hold when the screen returns.
        if (RoomManager.getInstance().micMuted) {
            iv_unvoice.setImageResource(R.drawable.selector_voice_mic_unact);
        } else {
            iv_unvoice.setImageResource(R.drawable.selector_voice_mic);
        }
        if (RoomManager.getInstance().loggedIn) {
            iv_unspeak.setImageResource(R.drawable.selector_speak);
        } else {
            iv_unspeak.setImageResource(R.drawable.selector_unspeak);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("RoomActivity", "onStop");

    }

    /**
     * As an inner class it uses the activity's adapters and can finish it; the "state" extra picks
     * how the grid changes, and every broadcast with extras also refreshes the content list.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // With no extras there is no state to act on, and the content refresh at the end is
            // skipped too.
            if (intent.getExtras() == null) {
                return;
            }
            String msg = intent.getExtras().getString("state");
            Log.i("RoomManager", "msg:" + msg);
            if (!TextUtils.isEmpty(msg)) {
                if ("login".equals(msg)) {
                    // login takes its user list from the broadcast itself, not from RoomManager.
                    RoomLoginResponse loginResponse = (RoomLoginResponse) intent.getExtras().getSerializable("roomLogin");
                    if (loginResponse != null) {
                        userAdapter.getUsers().clear();
                        userAdapter.getUsers().addAll(loginResponse.getUserList());
                        userAdapter.notifyDataSetChanged();
                    }
                } else if ("roomIn".equals(msg)) {
                    RoomLoginResponse.UserInfo userInfo = (RoomLoginResponse.UserInfo) intent.getExtras().getSerializable("userInfo");
                    // roomIn adds just the joined member to the current list instead of reloading
                    // it.
                    userAdapter.getUsers().add(userInfo);
                    userAdapter.notifyDataSetChanged();
                } else if ("roomLeft".equals(msg)) {
                    // roomLeft, like streamChanged and a kick of someone else, reloads the grid
                    // from RoomManager.loginResponse rather than from the intent.
                    userAdapter.getUsers().clear();
                    userAdapter.getUsers().addAll(RoomManager.getInstance().loginResponse.getUserList());
                    userAdapter.notifyDataSetChanged();
                } else if ("kickOut".equals(msg)) {
                    // Example: if userId is 42 and the current user's id is "42", this user was
                    // kicked, so RoomManager is reset, the service stopped and the screen closed;
                    // any other id only reloads the grid.
                    if (intent.getExtras().getLong("userId") != Long.parseLong(AppContext.userInfo.getId())) {
                        userAdapter.getUsers().clear();
                        userAdapter.getUsers().addAll(RoomManager.getInstance().loginResponse.getUserList());
                        userAdapter.notifyDataSetChanged();
                    } else {
                        RoomManager.getInstance().reset();
                        appContext.stopService(new Intent(RoomActivity.this, RoomService.class));
                        finish();
                    }
                } else if ("loginFail".equals(msg)) {
                    // A failed room login closes the screen without resetting RoomManager or
                    // stopping the service.
                    finish();
                } else if ("streamChanged".equals(msg)){
                    //麦克风状态改变
                    userAdapter.getUsers().clear();
                    userAdapter.getUsers().addAll(RoomManager.getInstance().loginResponse.getUserList());
                    userAdapter.notifyDataSetChanged();
                }

            }
            // Logs each shared entry's type, then replaces the content list with RoomManager.users
            // for every state, including unknown or empty ones.
            for (RoomLoginResponse.UserInfo info : RoomManager.getInstance().users) {
                LogUtil.i("userinfo:" + info.getType());
            }
            contentAdapter.getUsers().clear();
            contentAdapter.getUsers().addAll(RoomManager.getInstance().users);
            contentAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public UserProfilePresenter createPresenter() {
        return new UserProfilePresenter(this);
    }

    @Override
    public void showUserInfo(OtherUserInfoResponse.OtherUserInfo userInfo, int role) {
        // Keeps the profile so onFocusSuccess can flip its follow flag; the popup opens at the
        // bottom, offset upward by ScreenUtils.getNavigationBarHeightIfRoom.
        selectedUser = userInfo;
        popupPresenter.bindUser(userInfo, role);
        popupPresenter.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(RoomActivity.this));
    }


    @Override
    public void onFocusSuccess() {
        // Flips the local follow flag instead of reloading the profile, then rebinds so the popup
        // shows the new state.
        selectedUser.setFocus(!selectedUser.isFocus());
        popupPresenter.bindUser(selectedUser, selectedRole);
    }

    @Override
    public void onKickSuccess() {
        // Only closes the action popup; the member grid is left as it is.
        popupPresenter.dismiss();
    }

}
