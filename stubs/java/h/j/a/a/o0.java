// Stand-in for ExoPlayer 2.11 (the app calls its obfuscated 2.11 API, which the served 2.14 does not
// have; playback needs a device): the default (empty) bodies of the EventListener callbacks.
package h.j.a.a;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;

import h.j.a.a.p1.g_2;

public final class o0 {
    public static void a(p0.a listener) {
    }

    public static void a(p0.a listener, boolean value) {
    }

    public static void b(p0.a listener, boolean value) {
    }

    public static void c(p0.a listener, boolean value) {
    }

    public static void a(p0.a listener, int value) {
    }

    public static void b(p0.a listener, int value) {
    }

    public static void c(p0.a listener, int value) {
    }

    public static void a(p0.a listener, m0 parameters) {
    }

    public static void a(p0.a listener, ExoPlaybackException error) {
    }

    public static void a(p0.a listener, z0 timeline, int reason) {
    }

    public static void a(p0.a listener, z0 timeline, Object manifest, int reason) {
    }

    public static void a(p0.a listener, TrackGroupArray trackGroups, g_2 trackSelections) {
    }
}
