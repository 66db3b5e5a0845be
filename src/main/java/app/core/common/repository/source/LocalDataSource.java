/*
 * Collects the Disposable handles passed to register and disposes them all in releaseAll. Callers
 * are expected to ask accepts first, which admits only Disposable or DisposeEvent targets, or
 * those two classes themselves. A DisposeEvent of type RELEASE prunes handles that are already
 * disposed, so the list does not grow with finished streams; attach does nothing.
 */
package app.core.common.repository.source;

import app.repository.event.DisposeEvent;
import app.repository.event.Subscription;
import app.repository.event.Target;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the Disposables of the streams started by an owner and disposes them when the owner is
 * released. A DisposeEvent drops the handles of streams that are already over.
 */
public class LocalDataSource implements Subscription {

    public final List<Disposable> disposables = new ArrayList<>();

    @Override
    public void releaseAll() {
        for (Disposable disposable : disposables) {
            // Only live handles are disposed here; handles already disposed are just dropped by
            // the clear below.
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        // Once cleared, the list takes new registrations again.
        disposables.clear();
    }

    @Override
    public void attach(Target target) {

    }

    @Override
    public void register(Target target) {
        Object object = target.getTarget();
        if (object instanceof Disposable) {
            disposables.add((Disposable) object);
        } else if (object instanceof DisposeEvent && ((DisposeEvent) object).type == DisposeEvent.RELEASE) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the list inside the loop would raise.
            Iterator<Disposable> iterator = disposables.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isDisposed()) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public boolean accepts(Target target) {
        if (target == null || target.getTarget() == null) {
            return false;
        }
        Object object = target.getTarget();
        // A Class target asks about the type itself, and only the exact classes Disposable and
        // DisposeEvent match, not subclasses.
        if (object instanceof Class) {
            return object == Disposable.class || object == DisposeEvent.class;
        }
        return object instanceof Disposable || object instanceof DisposeEvent;
    }
}
