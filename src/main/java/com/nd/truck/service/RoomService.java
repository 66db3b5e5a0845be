/*
 * Keeps a room voice connection, its member list and the device's audio routing in step while the
 * service runs. onStartCommand connects through RoomManager only when no connection exists. It
 * prefers the team room URL (passing 0) over the group room URL (passing 1), registers itself as
 * listener, and picks speaker or headset routing. Room callbacks update shared RoomManager state
 * (loginResponse's user list, the users log, the room leader) and report each change as a
 * "roomService" broadcast, limited to this package, keyed by a "state" extra. A receiver
 * registered in onCreate switches between speakerphone and earpiece or Bluetooth SCO as headsets
 * come and go. onDestroy unregisters it and ends SCO.
 */
package com.nd.truck.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.truck.AppContext;
import com.nd.truck.ui.room.bean.RoomLoginResponse;
import com.nd.truck.ui.room.bean.RoomMember;

import app.room.manager.RoomEventListener;
import app.room.manager.RoomManager;

public class RoomService extends Service implements RoomEventListener {
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public MyBroadcastReceiver receiver;
    /**
     * Set by checkBluetoothHeadset: true when the headset profile is connected, false when it is
     * disconnected. It decides whether wired plug events are handled and whether closeSpeaker
     * starts SCO.
     */
    public boolean usingBluetoothSco = false;
    /**
     * Voice-call volume saved before openSpeaker forces it to maximum, and restored by
     * closeSpeaker. Example: with volume 4 of 7, openSpeaker saves 4 and sets 7, and closeSpeaker
     * sets it back to 4.
     */
    public int savedVolume = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new MyBroadcastReceiver();
        // Listens for wired headset plugging, Bluetooth headset connection changes and the app's
        // "roomMessage" action.
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.media.AudioManager.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction("roomMessage");

        registerReceiver(receiver, filter);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Connecting only when no connection exists lets repeated start commands re-register the
        // listener and recheck audio without reconnecting.
        if (RoomManager.getInstance().connection == null) {
            if (RoomManager.getInstance().teamDetails != null && RoomManager.getInstance().teamDetails.getRoomInfo() != null && RoomManager.getInstance().teamDetails.getRoomInfo().getRoomUrl() != null) {
                RoomManager.getInstance().connect(this, RoomManager.getInstance().teamDetails.getRoomInfo().getRoomUrl(), 0);
            } else if (RoomManager.getInstance().groupInfo != null && RoomManager.getInstance().groupInfo.getRoomUrl() != null) {
                RoomManager.getInstance().connect(this, RoomManager.getInstance().groupInfo.getRoomUrl(), 1);
            }
        }
        // Set on every start so room callbacks reach this instance.
        RoomManager.getInstance().setListener(this);
        //判断是否需要开启扬声器
        checkBluetoothHeadset();
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 登陆成功会议室聊天信息
     */
    @Override
    public void onLoginResponse(RoomLoginResponse loginResponse) {
        // Stores the login response for the other callbacks, records the local user in users with
        // type "0", and broadcasts state "login" with the response. Long.parseLong throws if the
        // stored user id is not numeric.
        LogUtil.i("services login");
        RoomManager.getInstance().loginResponse = loginResponse;
        RoomLoginResponse.UserInfo userInfo = new RoomLoginResponse.UserInfo();
        userInfo.setUserId(Long.parseLong(AppContext.userInfo.getId()));
        userInfo.setUserName(AppContext.userInfo.getUsername());
        userInfo.setType("0");
        RoomManager.getInstance().users.add(userInfo);
        Intent intent = new Intent("roomService");
        Bundle bundle = new Bundle();
        bundle.putString("state", "login");
        bundle.putSerializable("roomLogin", loginResponse);
        intent.putExtras(bundle);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    //失败信息
    @Override
    public void onMessage(String msg) {
        // Treated as a login failure: the reason is broadcast as "failResonal", then the service
        // stops itself.
        LogUtil.e(" RoomService loginFail");
        Intent intent = new Intent("roomService");
        Bundle bundle = new Bundle();
        bundle.putString("failResonal", msg);
        bundle.putString("state", "loginFail");
        intent.putExtras(bundle);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        stopSelf();

    }

    //成员加入
    @Override
    public void onUserJoined(RoomLoginResponse.UserInfo userInfo) {
        // A user id already in the login user list returns early, with no users entry and no
        // broadcast. Without a login response there is no duplicate check, and the user is only
        // recorded and broadcast.
        if (RoomManager.getInstance().loginResponse != null) {
            for (RoomLoginResponse.UserInfo info : RoomManager.getInstance().loginResponse.getUserList()) {
                if (userInfo.getUserId() == info.getUserId()) {
                    return;
                }
            }
            RoomManager.getInstance().loginResponse.getUserList().add(userInfo);
        }
        // Joined users are recorded in users with type "0".
        userInfo.setType("0");
        RoomManager.getInstance().users.add(userInfo);
        Intent intent = new Intent("roomService");
        Bundle bundle = new Bundle();
        bundle.putString("state", "roomIn");
        bundle.putSerializable("userInfo", userInfo);
        intent.putExtras(bundle);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    //同步成员的音频状态
    @Override
    public void onUserLeft(RoomLoginResponse.UserInfo userInfo) {
        // Despite the name, this only copies the matching user's audioActive flag into the login
        // user list and broadcasts "streamChanged". count tracks the index of the current element
        // so get(count) returns the match.
        int count = 0;
        for (RoomLoginResponse.UserInfo info : RoomManager.getInstance().loginResponse.getUserList()) {
            if (info.getUserId() == userInfo.getUserId()) {
                RoomManager.getInstance().loginResponse.getUserList().get(count).setAudioActive(userInfo.isAudioActive());
                break;
            }
            count++;
        }

        Intent intent = new Intent("roomService");
        Bundle bundle = new Bundle();
        bundle.putString("state", "streamChanged");
        intent.putExtras(bundle);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onMemberJoined(RoomMember userInfo) {
        // The room leader is updated from the event before anything else, for both the self and
        // other-member cases.
        RoomManager.getInstance().loginResponse.setRoomLeader(userInfo.getRoomLeader());
        // Another member is removed from the login user list and recorded with type "2". If the
        // event names the local user, RoomManager is reset and the service stops. Both cases
        // broadcast "kickOut" with the user id.
        if (userInfo.getUserId() != Long.parseLong(AppContext.userInfo.getId())) {
            int count = 0;
            // If no list entry matches, this object keeps its default id and name and is still
            // added to users.
            RoomLoginResponse.UserInfo userInfo1 = new RoomLoginResponse.UserInfo();
            for (RoomLoginResponse.UserInfo info : RoomManager.getInstance().loginResponse.getUserList()) {

                if (info.getUserId() == userInfo.getUserId()) {
                    userInfo1.setUserId(info.getUserId());
                    userInfo1.setUserName(info.getUserName());
                    // Removing by index inside the for-each is followed at once by break, so the
                    // iterator never advances over the changed list.
                    RoomManager.getInstance().loginResponse.getUserList().remove(count);
                    break;
                }
                count++;
            }
            userInfo1.setType("2");
            RoomManager.getInstance().users.add(userInfo1);
        } else {
            RoomManager.getInstance().reset();
            stopSelf();
        }
        Intent intent = new Intent("roomService");
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userInfo.getUserId());
        bundle.putString("state", "kickOut");
        intent.putExtras(bundle);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onMemberLeft(RoomMember userInfo) {
        // Same removal as onMemberJoined, but the record gets type "1", there is no local-user
        // check, and the "roomLeft" broadcast carries no user id.
        RoomManager.getInstance().loginResponse.setRoomLeader(userInfo.getRoomLeader());
        RoomLoginResponse.UserInfo userInfo1 = new RoomLoginResponse.UserInfo();

        int count = 0;
        for (RoomLoginResponse.UserInfo info : RoomManager.getInstance().loginResponse.getUserList()) {

            if (info.getUserId() == userInfo.getUserId()) {
                userInfo1.setUserId(info.getUserId());
                userInfo1.setUserName(info.getUserName());
                RoomManager.getInstance().loginResponse.getUserList().remove(count);
                break;
            }
            count++;


        }

        userInfo1.setType("1");
        RoomManager.getInstance().users.add(userInfo1);

        Intent intent = new Intent("roomService");
        Bundle bundle = new Bundle();
        bundle.putString("state", "roomLeft");
        intent.putExtras(bundle);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Only the connected and disconnected states change routing; connecting or disconnecting
     * states, or a missing adapter, leave the flag and audio as they are.
     */
    public final void checkBluetoothHeadset(){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (BluetoothProfile.STATE_CONNECTED == adapter.
                    getProfileConnectionState(BluetoothProfile.HEADSET)) {
                // 蓝牙连接上，不外放
                usingBluetoothSco = true;
                closeSpeaker();
            } else if (adapter.
                    getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                // 蓝牙未连接上，外放
                usingBluetoothSco = false;
                openSpeaker();
            }
        }
    }
    public class MyBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Bluetooth connection changes are rechecked in both branches.
            String action = intent.getAction();
            // Bluetooth connection changes are always handled. Wired plug events are handled
            // only while SCO is not in use.
            if (!usingBluetoothSco) {
                if (android.media.AudioManager.ACTION_HEADSET_PLUG.equals(action)) {
                    if (intent.hasExtra("state")) {
                        // Plug state 0 (unplugged) turns the speaker on and 1 (plugged) turns it
                        // off; a missing extra or any other value changes nothing.
                        if (intent.getIntExtra("state",0) == 0) {
                            openSpeaker();
                        } else if (intent.getIntExtra("state",0) == 1) {
                            closeSpeaker();
                        }
                    }
                } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    checkBluetoothHeadset();
                }
            } else {
                if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    checkBluetoothHeadset();
                }
            }
        }
    }

    /**
     * Routes audio to the loudspeaker at full voice-call volume, leaving any Bluetooth SCO link.
     * Exceptions are only printed.
     */
    public final void openSpeaker() {
            try {
                //获取AudioManager引用
                AudioManager audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                // The volume is saved only while the speaker is off, so a repeated call does not
                // overwrite the saved level with the maximum it set earlier.
                if (!audioManager.isSpeakerphoneOn()) {
                    savedVolume = audioManager
                            .getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                }
                // Flags 0 changes the volume without showing any system UI.
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        0);
                LogUtil.i("openSpeaker  isBluetoothScoOn:"+audioManager.isBluetoothScoOn());
                // Stopping SCO moves the audio off the Bluetooth headset before the speaker is
                // enabled.
                if(audioManager.isBluetoothScoOn()) {
                    audioManager.setBluetoothScoOn(false);
                    audioManager.stopBluetoothSco();
                }

                if(!audioManager.isSpeakerphoneOn())
                {
                    audioManager.setSpeakerphoneOn(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        LogUtil.i("openSpeaker   currVolume:"+savedVolume);
    }

    public void closeSpeaker() {
        LogUtil.i("closeSpeaker   currVolume:"+savedVolume);
        // Switches to communication mode, starts SCO when a Bluetooth headset is in use, and
        // restores the saved volume only if the speaker was on.
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                // 蓝牙业务
                if (usingBluetoothSco) {
                    Log.i("RoomAudio", "need start BluetoothSco");
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                }
                // When the speaker is already off the volume is left alone, so savedVolume is
                // restored only once per speaker-on period.
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                            savedVolume, 0 /* flags */);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.e("RoomService  onDestroy");
        // The receiver is unregistered first so no headset event reroutes audio during teardown.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // SCO is torn down and the mode returned to normal only when a Bluetooth headset was in
        // use.
        if (usingBluetoothSco) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        }
    }
}
