/*
 * Owns the PeerConnectionFactory and creates peer connections whose observers pass local ICE
 * candidates to the signalling client and apply the mic mute state to incoming streams. The
 * signalling client and session are attached afterwards through setters and must be set before
 * offers are made or candidates arrive. createOffer2 sets the local description and then sends
 * publishAudio. release shuts down signalling, the peer connection and the factory, in that order.
 */
package app.rtc.room;

import android.util.Log;

import app.room.manager.RoomManager;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.truck.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;

public class RtcManager {

    public PeerConnectionFactory factory;
    public RoomWebSocketClient signalingClient;

    public PeerConnectionSession peerSession;

    public RtcManager(String wssurl, String room) {
        new HashMap<>();
        // The factory is built in the constructor, so the other methods can use it until release
        // sets it to null.
        initFactory();
    }

    /**
     * 创建PeerConnection
     */
    public PeerConnection createPeerConnection() {

        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        MediaConstraints pcConstraints = new MediaConstraints();
        // Both constraints are optional, so the native layer may ignore them.
        pcConstraints.optional
                .add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
        pcConstraints.optional
                .add(new MediaConstraints.KeyValuePair("RtpDataChannels", "true"));

        iceServers.add(new PeerConnection.IceServer("stun:203.0.113.10:3478"));
        iceServers.add(new PeerConnection.IceServer("turn:203.0.113.10:3478", "TURN_USERNAME", "TURN_PASSWORD"));
        // Returns null if creation throws; the error is only printed.
        PeerConnection peerConnection = null;
        try {
            peerConnection = factory.createPeerConnection(iceServers, new PeerObserver("local") {
                @Override
                public void onIceCandidate(final IceCandidate candidate) {
                    super.onIceCandidate(candidate);
                    // Each local candidate is forwarded as soon as WebRTC reports it.
                    signalingClient.sendIceCandidate(candidate, peerSession.getConnectId());
                }

                @Override
                public void onAddStream(MediaStream stream) {
                    super.onAddStream(stream);
                    LogUtil.i("onAddStream mute:" + RoomManager.getInstance().micMuted);
                    if (stream.audioTracks != null && stream.audioTracks.size() > 0) {
                        // The first remote audio track follows RoomManager's micMuted flag,
                        // disabled when muted and enabled otherwise. The stream is then stored so
                        // setMute can toggle it later.
                        stream.audioTracks.get(0).setEnabled(!RoomManager.getInstance().micMuted);
                    }
                    signalingClient.setRemoteStream(stream);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return peerConnection;
    }

    public void setSignalingClient(RoomWebSocketClient client) {
        signalingClient = client;
    }

    public void setPeerSession(PeerConnectionSession session) {
        peerSession = session;
    }

    public void createOffer2(MediaConstraints constraints) {
        // Uses whichever connection the session holds when called, so callers set the new
        // connection first, as RoomWebSocketClient does.
        peerSession.getPeerConnection().createOffer(new LoggingSdpObserver("local offer sdp") {
            @Override
            public void onCreateFailure(final String errorMsg) {
                // Overriding without calling super logs under this tag instead of the observer's
                // own tag.
                Log.e("createOffer ERROR", errorMsg);
            }

            @Override
            public void onCreateSuccess(final SessionDescription sessionDescription) {
                // The local description is set before publishAudio is sent. The server's answer
                // returns through handleResponse and is applied as the remote description.
                super.onCreateSuccess(sessionDescription);
                Log.i("createOffer SUCCESS", sessionDescription.toString());
                //设置本地的SDP信息
                peerSession.getPeerConnection()
                        .setLocalDescription(new LoggingSdpObserver("local set local"),
                                sessionDescription);
                //发送本地的SDP信息到信令服务器
                signalingClient.sendPublishAudio(sessionDescription);
            }
        }, constraints);
    }

    public PeerConnectionSession getPeerSession() {
        return peerSession;
    }

    public PeerConnectionFactory getFactory() {
        return factory;
    }

    public void release() {
        if (signalingClient != null) {
            // Signalling shuts down first, then the peer connection, and the factory last, since
            // connections are created from it.
            signalingClient.onMuteStateChanged(true);
            signalingClient.disconnect();
        }
        peerSession.close();
        if (null != factory) {
            factory.dispose();
            // Setting the factory to null makes a second release skip dispose.
            factory = null;
        }
    }

    public void initFactory() {

        PeerConnectionFactory.InitializationOptions.Builder builder =
                PeerConnectionFactory.InitializationOptions.builder(AppContext.getInstance());
        builder.setEnableInternalTracer(true);

        // initialize sets process-wide WebRTC state from the application context and runs again
        // for every RtcManager constructed.
        PeerConnectionFactory.initialize(builder.createInitializationOptions());
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // Video uses only the software encoder and decoder factories.
        SoftwareVideoEncoderFactory encoderFactory = new SoftwareVideoEncoderFactory();
        SoftwareVideoDecoderFactory decoderFactory = new SoftwareVideoDecoderFactory();

        factory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .setOptions(options)
                .createPeerConnectionFactory();
    }
}
