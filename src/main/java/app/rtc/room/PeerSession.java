/*
 * Holds one PeerConnection, its local audio track and the connect id the server assigned, and lets
 * the signalling code swap the connection and later close it. The fields are public, so they can
 * be set outside these setters; audioTrack has no setter here at all.
 */
package app.rtc.room;

import android.util.Log;

import java.util.ArrayList;

import org.webrtc.AudioTrack;
import org.webrtc.PeerConnection;

/**
 * 管理PeerConnection，关闭等操作
 */
public abstract class PeerSession {
    public PeerConnection peerConnection;
    public AudioTrack audioTrack;

    public RtcManager rtcManager;
    public String connectId;

    public PeerSession(String ident, RtcManager rtcManager) {
        new ArrayList<>();
        this.rtcManager = rtcManager;
    }

    /**
     * 关闭peer连接
     */
    public void close() {
        // close does nothing until setPeerConnection has stored a connection. An
        // IllegalStateException from the native close is logged rather than thrown, so callers are
        // not interrupted.
        if (peerConnection != null) {
            try {
                peerConnection.close();
            } catch (IllegalStateException e) {
                Log.e("Dispose PeerConnection", e.getMessage());
            }
        }
    }

    public void setConnectId(String connectId) {
        this.connectId = connectId;
    }

    public void setPeerConnection(PeerConnection peerConnection) {
        // Replacing the connection does not close the previous one. The signalling code calls this
        // with a fresh connection on login, on a join that needs publishing, and on the connect
        // response.
        this.peerConnection = peerConnection;
    }


    public AudioTrack getAudioTrack() {
        return audioTrack;
    }

    public String getConnectId() {
        return connectId;
    }

    public PeerConnection getPeerConnection() {
        return peerConnection;
    }
}
