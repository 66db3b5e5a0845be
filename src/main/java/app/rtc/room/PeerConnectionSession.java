package app.rtc.room;

import android.content.Context;

import org.webrtc.AudioSource;
import org.webrtc.MediaConstraints;

/**
 * The local user's session: start() builds the microphone track and registers the session with the
 * RtcManager; the signaling client creates the PeerConnection and publishes the track on login.
 */
public class PeerConnectionSession extends PeerSession {

    public final String userId;
    public final Context context;
    public AudioSource audioSource;

    public PeerConnectionSession(String userId, RtcManager rtcManager, Context context) {
        super(userId, rtcManager);
        this.userId = userId;
        this.context = context;
    }

    public void start() {
        audioSource = rtcManager.getFactory().createAudioSource(new MediaConstraints());
        audioTrack = rtcManager.getFactory().createAudioTrack("audio-" + userId, audioSource);
        rtcManager.setPeerSession(this);
    }

    /**
     * Turns the microphone track on or off.
     */
    public void setAudioEnabled(boolean enabled) {
        if (audioTrack != null) {
            audioTrack.setEnabled(enabled);
        }
    }
}
