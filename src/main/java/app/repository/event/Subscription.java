package app.repository.event;

/**
 * One data source in an owner's subscription list. It keeps the targets it accepts and lets them
 * go when the owner is released.
 */
public interface Subscription {

    void releaseAll();

    /**
     * Called with every target posted to the list, accepted or not.
     */
    void attach(Target target);

    /**
     * Called with each posted target that accepts returned true for.
     */
    void register(Target target);

    boolean accepts(Target target);
}
