package app.repository.event;

/**
 * Posted by a use case when one of its streams has ended.
 */
public class DisposeEvent {

    /**
     * The stream completed or failed; its Disposable is no longer needed.
     */
    public static final int RELEASE = 1;

    public final int type;

    public DisposeEvent(int type) {
        this.type = type;
    }
}
