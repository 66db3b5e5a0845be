/*
 * Parameter base type for use cases, carrying one mutable reload flag.
 */
package app.repository.base;

public class ReloadState {
    public boolean    mIsReload;

    public ReloadState() {
    }
}
