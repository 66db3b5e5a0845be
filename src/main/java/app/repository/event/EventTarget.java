package app.repository.event;

/**
 * Something that events can be posted to and that can be released.
 */
public interface EventTarget {

    void post(Object event);

    void release();
}
