/*
 * Empty marker type that bounds the cid parameter of use cases.
 */
package app.repository.base;

public interface ModelMarker {
}
