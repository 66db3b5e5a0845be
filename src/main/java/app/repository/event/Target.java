package app.repository.event;

/**
 * Wraps an object posted to a list of subscriptions: a use case, a Disposable, an event, or a
 * Class when a subscription is asked about a whole type.
 */
public class Target {

    public final Object target;

    public Target(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }
}
