// Stand-in for WebRTC's AudioTrack: the native WebRTC library cannot run here; the track only
// keeps its id, source and enabled flag.
package org.webrtc;

public class AudioTrack {
    public final String id;
    public final AudioSource source;
    public boolean enabled = true;

    AudioTrack(String id, AudioSource source) {
        this.id = id;
        this.source = source;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
