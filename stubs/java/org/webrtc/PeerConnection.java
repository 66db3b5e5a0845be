// Stand-in for WebRTC's PeerConnection: the native WebRTC engine (ICE, DTLS, media) cannot run
// here. It keeps the descriptions, streams and remote candidates it is given and writes a plain
// SDP offer for the local audio tracks; setting the local description gathers one host candidate
// per media section (no socket is opened, no ICE server asked), and a remote description that
// sends audio adds its stream (tracks that keep their enabled flag). No media flows.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    /**
     * Only two callbacks exist here; WebRTC's Observer also reports signaling, ICE connection and
     * ICE gathering state changes, among others.
     */
    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);
    }

    public final List<IceServer> iceServers;
    public final Observer observer;
    public final List<MediaStream> localStreams = new ArrayList<>();
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    public final List<MediaStream> remoteStreams = new ArrayList<>();
    public SessionDescription localDescription;
    public SessionDescription remoteDescription;
    public boolean closed;
    public final long sessionId = System.nanoTime() & Long.MAX_VALUE;
    public int sessionVersion;

    PeerConnection(List<IceServer> iceServers, Observer observer) {
        this.iceServers = new ArrayList<>(iceServers);
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        checkOpen();
        if (localStreams.contains(stream)) {
            return false;
        }
        return localStreams.add(stream);
    }

    /**
     * The constraints are ignored here, and the offer is built and delivered synchronously on the
     * caller's thread; WebRTC applies them and answers asynchronously.
     */
    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        createDescription(SessionDescription.Type.OFFER, observer);
    }

    public void setLocalDescription(SdpObserver observer, SessionDescription sdp) {
        if (closed) {
            observer.onSetFailure("PeerConnection is closed");
            return;
        }
        localDescription = sdp;
        // Success is reported synchronously, before any candidate; WebRTC reports it
        // asynchronously.
        observer.onSetSuccess();
        int index = 0;
        for (String line : sdp.description.split("\r\n")) {
            if (line.startsWith("a=mid:")) {
                // Each a=mid line gives one fixed loopback host candidate, numbered in order (0,
                // 1, …), reported at once; WebRTC gathers real candidates over the network and
                // uses the ICE servers.
                this.observer.onIceCandidate(new IceCandidate(line.substring(6), index++,
                        "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
            }
        }
    }

    public void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
        if (closed) {
            observer.onSetFailure("PeerConnection is closed");
            return;
        }
        remoteDescription = sdp;
        observer.onSetSuccess();
        for (String line : sdp.description.split("\r\n")) {
            // Only a=msid lines with exactly two space-separated parts add a stream, each with one
            // audio track whose source is null; a track id already known is not added again.
            String[] msid = line.startsWith("a=msid:") ? line.substring(7).split(" ") : null;
            if (msid != null && msid.length == 2 && !hasRemoteTrack(msid[1])) {
                MediaStream stream = new MediaStream(msid[0]);
                stream.addTrack(new AudioTrack(msid[1], null));
                remoteStreams.add(stream);
                this.observer.onAddStream(stream);
            }
        }
    }

    private boolean hasRemoteTrack(String id) {
        for (MediaStream stream : remoteStreams) {
            for (AudioTrack track : stream.audioTracks) {
                if (track.id.equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (closed || remoteDescription == null) {
            return false;
        }
        return remoteCandidates.add(candidate);
    }

    /**
     * Only sets the flag; WebRTC's close also stops the transports and media.
     */
    public void close() {
        closed = true;
    }

    private void createDescription(SessionDescription.Type type, SdpObserver observer) {
        if (closed) {
            observer.onCreateFailure("PeerConnection is closed");
            return;
        }
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n");
        sdp.append("o=- ").append(sessionId).append(' ').append(++sessionVersion).append(" IN IP4 127.0.0.1\r\n");
        sdp.append("s=-\r\n");
        sdp.append("t=0 0\r\n");
        int mid = 0;
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
                sdp.append("c=IN IP4 0.0.0.0\r\n");
                sdp.append("a=mid:").append(mid++).append("\r\n");
                sdp.append(track.enabled ? "a=sendrecv\r\n" : "a=recvonly\r\n");
                sdp.append("a=rtpmap:111 opus/48000/2\r\n");
                sdp.append("a=msid:").append(stream.id).append(' ').append(track.id).append("\r\n");
            }
        }
        observer.onCreateSuccess(new SessionDescription(type, sdp.toString()));
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("PeerConnection is closed");
        }
    }
}
