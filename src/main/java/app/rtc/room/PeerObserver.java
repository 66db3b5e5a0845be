package app.rtc.room;

import android.util.Log;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * Base PeerConnection observer that only logs each callback under its tag. Subclasses override
 * single callbacks and keep logging for the rest.
 */
public class PeerObserver implements PeerConnection.Observer {
    public String tag;

    public PeerObserver(String tag) {
        this.tag = "PeerObserver-" + tag;
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Log.d(tag, "onIceCandidate " + iceCandidate);
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Log.d(tag, "onAddStream " + mediaStream);
    }
}
