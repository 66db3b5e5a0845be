package app.repository.event;

/**
 * Owner of use cases: a screen, service, popup or presenter. A use case binds itself to its owner
 * when it is created, and the owner posts it to its own subscriptions, so the use case is
 * released together with the owner.
 */
public interface Subscriber<T> {

    /**
     * Hands an event to this owner's subscriptions. Owners without subscriptions ignore it.
     */
    default void post(T event) {
    }

    /**
     * Called with each object bound to this owner.
     */
    default void onAttachedObject(T object) {
    }

    @SuppressWarnings("unchecked")
    default void bind(Object useCase) {
        onAttachedObject((T) useCase);
        post((T) useCase);
    }
}
