/*
 * Holds the audio-room state for the whole process in a single instance. It keeps room and group
 * identity, flags and lists as public fields. connect builds an RtcManager, starts a
 * PeerConnectionSession on it, then creates the RoomWebSocketClient and links the two; reset
 * releases the session and drops both references. Signaling events are forwarded to one
 * RoomEventListener, which must be set with setListener before connect, because the forwarding
 * callbacks use eventListener without a null check. The audio and mute toggles act on whichever
 * session and connection are current.
 */
package app.room.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Base64;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.data.network.bean.GroupDetails;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamUpdateResponse;
import com.nd.truck.ui.room.bean.RoomLoginResponse;
import com.nd.truck.ui.room.bean.RoomMember;

import app.rtc.room.PeerConnectionSession;
import app.rtc.room.RoomWebSocketClient;
import app.rtc.room.RtcManager;
import app.statistics.UmengTracker;

import java.util.ArrayList;
import java.util.List;

public class RoomManager {
    /**
     * Double-checked locking: volatile lets threads that read instance outside the synchronized
     * block see a fully built object.
     */
    public volatile static RoomManager instance = null;

    public static RoomManager getInstance() {
        if (instance == null){
            synchronized (RoomManager.class){
                if (instance == null) {
                    instance = new RoomManager();
                }
            }
        }
        return instance;
    }

    public RoomEventListener eventListener;
    public TeamDetalisResponse.TeamDetalis teamDetails = new TeamDetalisResponse.TeamDetalis();
    public GroupDetails.GroupInfo groupInfo = new GroupDetails.GroupInfo();
    public boolean loggedIn = false;
    public int roomType = 0;
    public boolean micMuted = false;
    public boolean bAudioEnable = false;
    public boolean connected = false;
    public boolean recording = false;
    public double latitude = 0.0f;
    public double longitude = 0.0f;
    public String roomCode = "";
    public List<TeamUpdateResponse.UserPositions> userPositions = new ArrayList<>();
    public List<Long> memberIds = new ArrayList<>();
    public RoomLoginResponse loginResponse = new RoomLoginResponse();
    public List<RoomLoginResponse.UserInfo> users = new ArrayList<>();

    public RtcManager session;
    public RoomWebSocketClient connection;
    public long roomId = 0;

    /**
     * Clears the user list and login state. The session is released only if one exists, and
     * connection is set to null only in that same branch.
     */
    public void reset() {
        users.clear();
        loginResponse = new RoomLoginResponse();
        loggedIn = false;
        if (session != null) {
            session.release();
            session = null;
            connection = null;
        }
        // Both paths leave session null by this point, so this always logs null.
        LogUtil.e("CustomWebSocket session: " + session);
    }

    /**
     * Sends a kick-out for memberId over the current connection. connection is not null-checked,
     * so a successful connect must come first.
     */
    public void joinRoom(long memberId){
        connection.kickOut(memberId);
    }

    /**
     * A type of 0 joins the room identified by roomId; any other type joins the group held in
     * groupInfo. The annotation limits callers to API level O and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void connect(Context context, String url, int type){
        LogUtil.i("initConnection");
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Everything below, including the validation toasts, runs only when READ_PHONE_STATE is
        // not denied. If it is denied, the method returns silently and creates no session.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED) {
            // Checks run in order: a zero roomId matters only for type 0, then the user id and the
            // url must be non-blank. Each failure shows a toast and returns before any field
            // changes.
            if (type == 0 && roomId == 0) {
                ToastUtils.showShort("房间号为空");
                return;
            }
            if (AppContext.userInfo.getId().trim().isEmpty()) {
                ToastUtils.showShort("用户名为空");
                return;
            }
            if (url.trim().isEmpty()) {
                ToastUtils.showShort("服务器地址为空");
                return;
            }

            // 开启连接
            if (type == 0){
                session = new RtcManager(String.valueOf(roomId),AppContext.userInfo.getId());

                PeerConnectionSession peerSession = new PeerConnectionSession(AppContext.userInfo.getId(),session, AppContext.getInstance());
                peerSession.start();

                String temp = roomId + ":" + AppContext.userInfo.getId();
                temp = Base64.encodeToString(temp.getBytes(), Base64.NO_WRAP);
                connection = new RoomWebSocketClient(session, "wss://"+ url + "/audioroom/" + temp);
            } else {
                // Group mode uses the group id as the RTC room name but puts the room flag id in
                // the signaling token, under the /audioroom/group/ path.
                session = new RtcManager(String.valueOf(RoomManager.getInstance().groupInfo.getGroupId()),AppContext.userInfo.getId());

                PeerConnectionSession peerSession = new PeerConnectionSession(AppContext.userInfo.getId(),session, AppContext.getInstance());
                peerSession.start();

                String temp = RoomManager.getInstance().groupInfo.getRoomFlagId() + ":" + AppContext.userInfo.getId();
                temp = Base64.encodeToString(temp.getBytes(), Base64.NO_WRAP);
                connection = new RoomWebSocketClient(session, "wss://"+ url + "/audioroom/group/" + temp);
            }
            // The session and the connection point at each other: the session gets the signaling
            // client, and the connection's listener forwards events outward.
            session.setSignalingClient(connection);
            // Mapping of signaling events to listener calls: login success and participant joined
            // pass straight through. Kicked out goes to onMemberJoined, participant updated to
            // onUserLeft, participant left to onMemberLeft, and connection lost to onMessage with
            // its text.
            connection.setRoomListener(new app.rtc.room.RoomEventListener() {
                @Override
                public void onParticipantJoined(RoomLoginResponse.UserInfo userInfo) {
                    eventListener.onUserJoined(userInfo);
                }

                @Override
                public void onLoginSuccess(RoomLoginResponse response) {
                    eventListener.onLoginResponse(response);
                }

                @Override
                public void onKickedOut(RoomMember member) {
                    eventListener.onMemberJoined(member);
                }

                @Override
                public void onConnectionLost(String s) {
                    eventListener.onMessage(s);
                }

                @Override
                public void onParticipantUpdated(RoomLoginResponse.UserInfo userInfo) {
                    eventListener.onUserLeft(userInfo);
                }

                @Override
                public void onParticipantLeft(RoomMember detele) {
                    eventListener.onMemberLeft(detele);
                }
            });
        }
    }

    public void setListener(RoomEventListener listener){
        this.eventListener = listener;
    }

    public void setAudioStream(boolean enabled) {
        LogUtil.i("audiostreamPropertyChanged");
        // With no session or peer session, nothing is tracked or sent. Otherwise the local audio
        // state and the server's audio-active flag change together; connection is used unchecked
        // because connect sets it together with session.
        if (this.session == null || this.session.getPeerSession() == null) return;
        UmengTracker.getInstance().trackChatroomMic(enabled);
        this.session.getPeerSession().setAudioEnabled(enabled);
        this.connection.sendAudioActive(enabled);
    }

    public void setMicMuted(boolean muted) {
        // Needs only a connection. The state is stored in micMuted before the server is told; the
        // tracker receives "0" when muted and "1" when unmuted.
        if (this.connection == null) return;
        UmengTracker.getInstance().trackChatroomSound(muted ? "0" : "1");
        this.micMuted = muted;
        this.connection.setMute(muted);
    }
}
