// Stand-in for WebRTC's SoftwareVideoEncoderFactory: the native codecs cannot run here.
package org.webrtc;

public class SoftwareVideoEncoderFactory {
}
