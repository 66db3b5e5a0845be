/*
 * Runs the room's JSON signalling over a TLS WebSocket and bridges it to WebRTC through
 * RtcManager. Connecting starts on a background thread from the constructor, and once connected a
 * ping request repeats every five seconds until disconnect. Incoming text is split by whether it
 * has "result": server requests go to dispatchRequest, which builds peer connections, adds ICE
 * candidates or notifies the RoomEventListener. Responses go to handleResponse, which matches
 * their id against ids saved when sendJson sent each request. All outgoing requests draw from one
 * counter.
 */
package app.rtc.room;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.net.ssl.TrustManagerProvider;
import app.room.manager.RoomManager;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.Utils;
import com.nd.truck.AppContext;
import com.nd.truck.service.RoomService;
import com.nd.truck.ui.room.bean.RoomLoginResponse;
import com.nd.truck.ui.room.bean.RoomMember;
import com.neovisionaries.ws.client.ThreadType;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketState;

import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.SessionDescription;

public class RoomWebSocketClient extends WebSocketAdapter {

    public String wssUrl;

    public WebSocket socket;
    public RoomEventListener roomListener;
    public MediaStream remoteStream;
    /**
     * Set when building the TLS context, creating the socket or the blocking connect fails;
     * nothing in this class clears it.
     */
    public boolean connectFailed;
    public RtcManager rtcManager;
    /**
     * Id of the latest ping request, or -1 before the first ping. startPing uses -1 to decide
     * whether to add the interval parameter.
     */
    public AtomicInteger pingId = new AtomicInteger(-1);
    /**
     * handleResponse compares response ids against this value. While it holds -1 it matches no id
     * that sendJson assigns to a sent request, since those start at 0.
     */
    public AtomicInteger connectRequestId = new AtomicInteger(-1);
    /**
     * As with connectRequestId, a response whose id equals this value closes the socket in
     * handleResponse.
     */
    public AtomicInteger pongId = new AtomicInteger(-1);
    /**
     * Id of the latest publishAudio request; the response that carries this id holds the SDP
     * answer.
     */
    public AtomicInteger publishRequestId = new AtomicInteger(-1);
    /**
     * Ids of sent onIceCandidate requests not yet acknowledged. The set is concurrent because
     * WebRTC callbacks add to it while the socket callback removes from it.
     */
    public Set<Integer> pendingCandidateIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public AtomicInteger streamPropertyRequestId = new AtomicInteger(-1);
    /**
     * Next request id. sendJson increments it only after the text is handed to the socket, so ids
     * run 0, 1, 2 with no gaps left by failed builds.
     */
    public AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * Guarded by this. It lets disconnect stop a connect whose background thread has not yet
     * installed its socket.
     */
    private boolean disconnectRequested;
    /**
     * Guarded by this. It holds the single live ping scheduler so that a reconnect or disconnect
     * can shut the previous one down.
     */
    private ScheduledThreadPoolExecutor pingExecutor;

    public RoomWebSocketClient(RtcManager rtcManager, String wssurl) {
        // Strips CR and LF, pairs first and then lone ones. A URL ending in "\r\n" loses those two
        // characters before the socket is created.
        String wssUrl = wssurl.replaceAll("\r\n", "")
                              .replaceAll("\r", "")
                              .replaceAll("\n", "");

        this.rtcManager = rtcManager;
        this.wssUrl = wssUrl;
        Log.i("CustomWebSocket", "wssUrl:" + wssUrl);
        // The connect runs on its own thread, so the constructor returns before the socket exists.
        connect();
    }

    public void connect() {
        Log.i("CustomWebSocket", "initWebSocket");
        synchronized (this) {
            // Clearing the flag first lets a client that was disconnected connect again.
            disconnectRequested = false;
        }
        // Socket setup and the blocking handshake run off the calling thread, so connect never
        // waits for the network.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WebSocketFactory factory = new WebSocketFactory();
                    SSLContext mSslContext = SSLContext.getInstance("TLS");
                    // Certificate trust decisions come from TrustManagerProvider's managers, and
                    // the factory also verifies the hostname.
                    mSslContext.init(null, TrustManagerProvider.getTrustManagers(), new SecureRandom());
                    factory.setSSLContext(mSslContext);
                    factory.setVerifyHostname(true);
                    WebSocket ws = factory.createSocket(wssUrl);
                    // The check and the assignment share one lock with disconnect. A disconnect
                    // that lands while the socket is being created therefore keeps this thread
                    // from installing or connecting it.
                    synchronized (RoomWebSocketClient.this) {
                        if (disconnectRequested) {
                            return;
                        }
                        socket = ws;
                    }
                    socket.addListener(RoomWebSocketClient.this);
                    // connect() performs the opening handshake synchronously on this thread. On
                    // success the library calls onConnected, which starts pinging.
                    socket.connect();
                } catch (IOException | WebSocketException | NoSuchAlgorithmException |
                         KeyManagementException e) {
                    // Any setup or handshake failure only sets this flag.
                    connectFailed = true;
                }
            }
        }).start();
    }

    public void setRoomListener(RoomEventListener roomListener) {
        this.roomListener = roomListener;
    }

    public void setRemoteStream(MediaStream remoteStream) {
        this.remoteStream = remoteStream;
    }

    /**
     * Muting disables only the first audio track of the remote stream. With no stored stream, or a
     * stream with no audio tracks, the call does nothing.
     */
    public void setMute(boolean isMute) {
        if (remoteStream != null && remoteStream.audioTracks != null && remoteStream.audioTracks.size() > 0) {
            LogUtil.i("setMute:" + isMute);
            remoteStream.audioTracks.get(0).setEnabled(!isMute);
        }
    }

    public void onMuteStateChanged(boolean isMute) {
    }

    // 以下为 WebSocket 监听回调，方法名由所用的库决定

    @Override
    public void onThreadCreated(WebSocket webSocketConnection, ThreadType threadType, Thread thread) {
        Log.i("CustomWebSocket", "Thread created");
    }

    @Override
    public void onThreadStarted(WebSocket webSocketConnection, ThreadType threadType, Thread thread) {
        Log.i("CustomWebSocket", "Thread started");
    }

    @Override
    public void onThreadStopping(WebSocket webSocketConnection, ThreadType threadType, Thread thread) {
        Log.i("CustomWebSocket", "Thread stopping");
    }

    @Override
    public void onError(WebSocket webSocketConnection, WebSocketException e) {
        // This and the other error callbacks below only log; none of them changes state or calls
        // roomListener.
        Log.i("CustomWebSocket", "Error!  session " + rtcManager + " " + e.getMessage());
    }

    @Override
    public void onFrameError(WebSocket webSocketConnection, WebSocketException e, WebSocketFrame webSocketFrame) {
        Log.i("CustomWebSocket", "Frame error! session " + rtcManager + " " + e.getMessage());
    }

    @Override
    public void onMessageError(WebSocket webSocketConnection, WebSocketException e, List<WebSocketFrame> list) {
        Log.i("CustomWebSocket", "Message error! " + e.getMessage());
    }

    @Override
    public void onMessageDecompressionError(WebSocket webSocketConnection, WebSocketException e, byte[] bytes) {
        Log.i("CustomWebSocket", "Message decompression error!");
    }

    @Override
    public void onTextMessageError(WebSocket webSocketConnection, WebSocketException e, byte[] bytes) {
        Log.i("CustomWebSocket", "Text message error! " + e.getMessage());
    }

    @Override
    public void onSendError(WebSocket webSocketConnection, WebSocketException e, WebSocketFrame webSocketFrame) {
        Log.i("CustomWebSocket", "Send error!  session " + rtcManager + " " + e.getMessage());
    }

    @Override
    public void onUnexpectedError(WebSocket webSocketConnection, WebSocketException e) {
        Log.i("CustomWebSocket", "Unexpected error! " + e.getMessage());
    }

    @Override
    public void handleCallbackError(WebSocket webSocketConnection, Throwable e) {
        // The WebSocket library reports exceptions thrown by listener methods here. A
        // JSONException from onTextMessage, including dispatchRequest's unknown-method error,
        // therefore ends up only in this log.
        Log.e("CustomWebSocket", "Handle callback error!  session " + rtcManager + " " + e);
    }

    @Override
    public void onSendingHandshake(WebSocket webSocketConnection, String s, List<String[]> list) {
        Log.i("CustomWebSocket", "Sending Handshake! Hello!");
    }

    @Override
    public void onConnected(WebSocket webSocketConnection,
            Map<String, List<String>> map) {
        Log.i("CustomWebSocket", "Connected");
        // Pinging starts only after the handshake; onDisconnected stops it.
        startPing();
    }


    @Override
    public void onStateChanged(WebSocket webSocketConnection, WebSocketState webSocketState) {
        Log.i("CustomWebSocket", "onStateChanged");
    }

    @Override
    public void onFrame(WebSocket webSocketConnection, WebSocketFrame webSocketFrame) {
        Log.i("CustomWebSocket", "Frame");
    }

    @Override
    public void onContinuationFrame(WebSocket webSocketConnection, WebSocketFrame webSocketFrame) {
        Log.i("CustomWebSocket", "Continuation Frame");
    }

    @Override
    public void onTextFrame(WebSocket webSocketConnection, WebSocketFrame webSocketFrame) {
        Log.i("CustomWebSocket", "Text Frame");
    }

    @Override
    public void onBinaryFrame(WebSocket webSocketConnection, WebSocketFrame webSocketFrame) {
        Log.i("CustomWebSocket", "Binary Frame");
    }

    @Override
    public void onCloseFrame(WebSocket webSocketConnection, WebSocketFrame webSocketFrame) {
        Log.i("CustomWebSocket", "Close Frame");
    }

    @Override
    public void onPingFrame(WebSocket webSocketConnection, WebSocketFrame webSocketFrame) {
        Log.i("CustomWebSocket", "Ping Frame");
    }

    @Override
    public void onPongFrame(WebSocket webSocketConnection, WebSocketFrame webSocketFrame) {
        Log.i("CustomWebSocket", "Pong Frame");
    }

    @Override
    public void onTextMessage(WebSocket webSocketConnection, String s) throws JSONException {
        Log.i("CustomWebSocket", "websocket  info :" + s);
        // A payload that is not a JSON object throws here, and the message is dropped via
        // handleCallbackError.
        JSONObject json = new JSONObject(s);
        // Messages without "result" are requests or notifications from the server; messages with
        // it answer a request this client sent through sendJson.
        if (!json.has("result")) {
            dispatchRequest(json);
        } else {
            handleResponse(json);
        }
    }

    @Override
    public void onSendingFrame(WebSocket webSocketConnection, WebSocketFrame webSocketFrame) {
        Log.i("CustomWebSocket", "Sending Frame");
    }

    @Override
    public void onFrameSent(WebSocket webSocketConnection, WebSocketFrame webSocketFrame) {
        Log.i("CustomWebSocket", "Frame sent");
    }

    @Override
    public void onFrameUnsent(WebSocket webSocketConnection, WebSocketFrame webSocketFrame) {
        Log.i("CustomWebSocket", "Frame unsent");
    }

    @Override
    public void onTextMessage(WebSocket webSocketConnection, byte[] bytes) {

    }

    @Override
    public void onBinaryMessage(WebSocket webSocketConnection, byte[] payload) {
        Log.i("CustomWebSocket", "Binary Message");
    }

    @Override
    public void onDisconnected(WebSocket webSocketConnection,
            WebSocketFrame webSocketFrame,
            WebSocketFrame webSocketFrame1, boolean closedByServer) {

        // The ping scheduler is stopped on every disconnect, whichever side closed.
        stopPing();
        // Teardown runs when the server closed the connection, or when the client's close frame
        // carries a reason (a lost connection). A close the app asked for is ignored, not logged.
        if(closedByServer || !TextUtils.isEmpty(webSocketFrame1.getCloseReason())){
            RoomManager.getInstance().reset();
            // The listener gets a fixed user-facing message rather than the close reasons, which
            // are only logged below.
            roomListener.onConnectionLost("与聊天室连接中断");
            RoomManager.getInstance().reset();
            Utils.getContext().stopService(new Intent(Utils.getContext(), RoomService.class));
            Log.e("CustomWebSocket",
                    "Disconnected " + webSocketFrame.getCloseReason() + " " + webSocketFrame1.getCloseReason() +
                            " " + closedByServer);
        }
    }

    /**
     * 处理服务端的请求
     * @throws JSONException
     */
    public final void dispatchRequest(JSONObject jsonMsg) throws JSONException {
        // A request without "params" is logged and skipped, so it never reaches the listener.
        if (!jsonMsg.has("params")) {
            Log.e("CustomWebSocket", "No params " + jsonMsg.toString());
            return;
        }
        // Reading params with getString and parsing it again accepts both a nested object and a
        // string holding JSON, because org.json turns a nested object into its text.
        JSONObject params = new JSONObject(jsonMsg.getString("params"));
        String method = jsonMsg.getString("method");
        Log.i("CustomWebSocket", "methods:" + method);
        switch (method) {
            case "login":
                // On login the session gets a new peer connection carrying a local stream with the
                // session's audio track, plus an offer that also asks to receive audio and video.
                // createOffer2 is asynchronous and sends publishAudio from its success callback,
                // so onLoginSuccess can run before the offer is sent.
                PeerSession session = rtcManager.getPeerSession();
                session.setPeerConnection(rtcManager.createPeerConnection());

                String mediaStreamLabel = "102";
                MediaStream stream = rtcManager.getFactory().createLocalMediaStream(mediaStreamLabel);
                stream.addTrack(session.getAudioTrack());
                session.getPeerConnection().addStream(stream);
                MediaConstraints mediaConstraints = new MediaConstraints();
                mediaConstraints.mandatory
                        .add(new MediaConstraints.KeyValuePair("offerToReceiveAudio", "true"));

                mediaConstraints.mandatory
                        .add(new MediaConstraints.KeyValuePair("offerToReceiveVideo", "true"));
                rtcManager.createOffer2(mediaConstraints);
                roomListener.onLoginSuccess(
                        new Gson().fromJson(params.toString(), RoomLoginResponse.class));

                break;
            case "participantJoined":
                // Publishing runs before the listener is told. If params lacks a required field,
                // the exception stops the join from being reported.
                publishIfNeeded(params);
                roomListener.onParticipantJoined(
                        new Gson().fromJson(params.toString(), RoomLoginResponse.UserInfo.class));
                break;
            case "participantPublished":
                onParticipantPublished(params);
                break;
            case "streamPropertyChanged":
                onStreamPropertyChanged(params);
                break;
            case "participantLeft":
                roomListener.onParticipantLeft(
                        new Gson().fromJson(params.toString(), RoomMember.class));
                break;
            case "sendMessage":
                onSendMessage(params);
                break;
            case "kickOut":
                roomListener.onKickedOut(
                        new Gson().fromJson(params.toString(), RoomMember.class));
                break;
            case "iceCandidate":
                // Candidates go to the session's current peer connection, so one must already be
                // set when they arrive.
                addIceCandidate2(params);
                break;
            default:
                // An unknown method is raised as an error, so it surfaces in handleCallbackError
                // rather than being skipped.
                throw new JSONException("Unknown method: " + method);
        }
    }

    public final void onSendMessage(JSONObject params) {

    }

    public final void onStreamPropertyChanged(JSONObject params) {
        // A streamPropertyChanged request is reported as an updated participant, parsed into the
        // same UserInfo type as a join.
        roomListener.onParticipantUpdated(
                new Gson().fromJson(params.toString(), RoomLoginResponse.UserInfo.class));
    }

    public final void onParticipantPublished(JSONObject params) {
    }


    public final void publishIfNeeded(JSONObject params) throws JSONException {
        // All four fields are read before the flag is checked, so a message lacking any of them
        // throws JSONException even when no publish is needed. For example,
        // {"needPublishAudio":false} without "userName" throws instead of returning.
        String connectId = params.getString("connectId");
        String userId = params.getString("userId");
        String userName = params.getString("userName");
        boolean needPublishAudio = params.getBoolean("needPublishAudio");

        // When the joiner does not need audio published, the current peer connection is left as it
        // is.
        if (!needPublishAudio) {
            return;
        }
        PeerSession session = rtcManager.getPeerSession();
        // This is the same setup as the login case: a fresh connection replaces the session's
        // current one, and the offer's success callback sends publishAudio.
        session.setPeerConnection(rtcManager.createPeerConnection());

        String mediaStreamLabel = "102";
        MediaStream stream = rtcManager.getFactory().createLocalMediaStream(mediaStreamLabel);
        stream.addTrack(session.getAudioTrack());
        session.getPeerConnection().addStream(stream);
        MediaConstraints mediaConstraints = new MediaConstraints();
        mediaConstraints.mandatory
                .add(new MediaConstraints.KeyValuePair("offerToReceiveAudio", "true"));

        mediaConstraints.mandatory
                .add(new MediaConstraints.KeyValuePair("offerToReceiveVideo", "true"));
        rtcManager.createOffer2(mediaConstraints);
    }


    /**
     * 处理服务端的 ICE 候选信息
     */
    public final void addIceCandidate2(JSONObject params) {
        try {
            // getInt also accepts a numeric string, which matches how sendIceCandidate sends
            // sdpMLineIndex as text.
            IceCandidate candidate =
                    new IceCandidate(params.getString("sdpMid"), params.getInt("sdpMLineIndex"),
                            params.getString("candidate"));
            rtcManager.getPeerSession().getPeerConnection().addIceCandidate(candidate);
        } catch (JSONException e) {
            // A malformed candidate is printed and dropped, and signalling carries on.
            e.printStackTrace();
        }
    }

    public void disconnect() {
        synchronized (this) {
            // Set under the same lock the connect thread checks, so a connect that is still
            // creating its socket will not install it.
            disconnectRequested = true;
        }
        try {
            // If the connect thread has not assigned socket yet, this call fails on null and is
            // caught below; the flag set above already stops that thread.
            socket.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startPing() {
        // The new scheduler is built outside the lock, then installed under it after stopPing
        // shuts down any earlier one, so at most one ping loop keeps running.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        synchronized (this) {
            stopPing();
            pingExecutor = executor;
        }
        // The first run is immediate; each later run starts 5 seconds after the previous one
        // finishes.
        executor.scheduleWithFixedDelay(() -> {
            Map<String, Object> params = new HashMap<>();

            // Only the first ping carries "interval". After it, pingId holds the returned id (0 or
            // more). If sendJson fails, it returns -1 and the next ping sends the interval again.
            // stopPing does not reset pingId, so pings after a reconnect omit it.
            if (pingId.get() == -1) {
                params.put("interval", "5000");
            }
            int id = sendJson("ping", params);
            pingId.set(id);
        }, 0, 5, TimeUnit.SECONDS);
    }


    private synchronized void stopPing() {
        if (pingExecutor != null) {
            // shutdownNow cancels the pending repeat and interrupts a ping that is in progress.
            pingExecutor.shutdownNow();
            pingExecutor = null;
        }
    }

    public final void handleResponse(JSONObject serverResponse) throws JSONException {
        // The id decides which saved request this response answers; an id that matches no saved
        // value falls through every branch and is ignored.
        int id = serverResponse.getInt("id");
        // "result" is read as text and parsed, so it must be a JSON object or a string holding
        // one; otherwise this throws JSONException.
        JSONObject response = new JSONObject(serverResponse.getString("result"));

        Log.i("CustomWebSocket", "handleServerResponse:" + id + "" + " " + "  " + connectRequestId.get());
        if (id == connectRequestId.get()) {

            // On the connect response the session stores the server's connectId, then gets the
            // same fresh connection, local stream and offer as on login.
            PeerSession session = rtcManager.getPeerSession();
            session.setConnectId(response.getString("connectId"));
            session.setPeerConnection(rtcManager.createPeerConnection());

            String mediaStreamLabel = "102";
            MediaStream stream = rtcManager.getFactory().createLocalMediaStream(mediaStreamLabel);
            stream.addTrack(session.getAudioTrack());
            session.getPeerConnection().addStream(stream);
            MediaConstraints mediaConstraints = new MediaConstraints();
            mediaConstraints.mandatory
                    .add(new MediaConstraints.KeyValuePair("offerToReceiveAudio", "true"));

            mediaConstraints.mandatory
                    .add(new MediaConstraints.KeyValuePair("offerToReceiveVideo", "true"));
            rtcManager.createOffer2(mediaConstraints);
        } else if (id == pongId.get()) {
            // The socket is closed only if it is still open; the library then calls
            // onDisconnected.
            if (this.socket.isOpen()) {
                this.socket.disconnect();
            }
        } else if (id == publishRequestId.get()) {
            SessionDescription answer =
                    new SessionDescription(SessionDescription.Type.ANSWER,
                            response.getString("sdpAnswer"));
            // The answer to publishAudio completes the exchange that createOffer2 started. It is
            // applied to whichever connection the session holds at this moment.
            rtcManager.getPeerSession().getPeerConnection().setRemoteDescription(new LoggingSdpObserver("localSetRemoteDesc"), answer);
        } else if (pendingCandidateIds.contains(id)) {
            // An acknowledged candidate leaves the set.
            pendingCandidateIds.remove(id);
        }
    }

    /**
     * 发送候选信息
     */
    public void sendIceCandidate(IceCandidate candidate, String connectId) {
        Map<String, Object> params = new HashMap<>();
        params.put("candidate", candidate.sdp);
        params.put("sdpMid", candidate.sdpMid);
        // sdpMLineIndex is sent as a decimal string.
        params.put("sdpMLineIndex", Integer.toString(candidate.sdpMLineIndex));
        int id = sendJson("onIceCandidate", params);
        // The id stays here until handleResponse sees a response with it; a failed build adds -1.
        pendingCandidateIds.add(id);
    }

    /**
     * 发送SDP信息
     */
    public void sendPublishAudio(SessionDescription sdp) {
        Map<String, Object> params = new HashMap<>();
        params.put("sdpOffer", sdp.description);
        params.put("audioActive", true);
        int id = sendJson("publishAudio", params);
        // A later publish overwrites this id, so only the answer to the latest publishAudio is
        // applied.
        publishRequestId.set(id);
    }

    /**
     * 发送音频相关的状态
     */
    public void sendAudioActive(boolean active) {
        Map<String, Object> params = new HashMap<>();
        Log.i("CustomWebSocket", "contentId:" + rtcManager.getPeerSession().getConnectId());
        // The request carries the connect id from RoomManager's login response under the key
        // "contentId", while the log line above prints the peer session's id.
        params.put("contentId", RoomManager.getInstance().loginResponse.getConnectId());
        params.put("userId", AppContext.userInfo.getId());
        params.put("audioActive", active);
        int id = sendJson("streamPropertyChanged", params);
        streamPropertyRequestId.set(id);
    }

    public void kickOut(long userId){
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        int id = sendJson("kickOut", params);
        streamPropertyRequestId.set(id);
    }

    /**
     * 发送数据
     *
     * @return requestID，失败时为 -1
     */
    public synchronized int sendJson(String method, Map<String, Object> params) {
        // Synchronized so that reading the counter, sending and incrementing happen as one step,
        // and two callers cannot send the same id.
        int id = requestCounter.get();
        JSONObject json = new JSONObject();
        try {
            JSONObject paramsJson = new JSONObject();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();

                // Values keep their Java type in the JSON; for example, audioActive goes out as
                // the boolean true, not the string "true".
                paramsJson.put(key, value);
            }
            json.put("method", method);
            json.put("id", id);
            json.put("params", paramsJson);
        } catch (JSONException e) {
            Log.i("CustomWebSocket", "JSONException raised on sendJson", e);
            // On a JSON error nothing is sent and the counter stays unchanged, so the next request
            // reuses this id.
            return -1;
        }
        socket.sendText(json.toString());
        requestCounter.incrementAndGet();
        return id;
    }

}
