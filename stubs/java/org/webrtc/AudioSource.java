// Stand-in for WebRTC's AudioSource: the native WebRTC library (audio capture) cannot run here.
package org.webrtc;

public class AudioSource {
    public final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }
}
