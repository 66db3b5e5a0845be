/*
 * Logs every SdpObserver callback at debug level and does nothing else, so it can be passed
 * wherever WebRTC needs an observer, or subclassed to add behaviour to single callbacks.
 */
package app.rtc.room;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class LoggingSdpObserver implements SdpObserver {
    public String tag;

    public LoggingSdpObserver(String tag) {
        // The prefix groups these entries in logcat; for example, "local offer sdp" becomes the
        // tag "SdpObserver-local offer sdp".
        this.tag = "SdpObserver-" + tag;
    }

    public final void log(String s) {
        Log.d(tag, s);
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        log("onCreateSuccess " + sessionDescription);
    }

    @Override
    public void onSetSuccess() {
        log("onSetSuccess ");
    }

    @Override
    public void onCreateFailure(String s) {
        log("onCreateFailure " + s);
    }

    @Override
    public void onSetFailure(String s) {
        log("onSetFailure " + s);
    }
}
