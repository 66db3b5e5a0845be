// Stand-in for AndroidAutoSize 1.2 CancelAdapt; the library is not served from Maven Central.
// Marker interface: an activity implementing it keeps the unscaled density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
