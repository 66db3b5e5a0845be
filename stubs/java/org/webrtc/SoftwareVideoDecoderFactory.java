// Stand-in for WebRTC's SoftwareVideoDecoderFactory: the native codecs cannot run here.
package org.webrtc;

public class SoftwareVideoDecoderFactory {
}
