/*
 * Single-method contract for objects whose release() the handler registry calls.
 */
package app.repository.base;

public interface Releasable<R extends ReloadState, C extends ModelMarker> {
    void release();
}
