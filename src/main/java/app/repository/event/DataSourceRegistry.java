package app.repository.event;

import java.util.List;
import java.util.function.Supplier;

/**
 * Fills owners' subscription lists with the data sources registered at startup, and hands posted
 * objects to the sources that accept them.
 */
public class DataSourceRegistry {

    private static final DataSourceRegistry INSTANCE = new DataSourceRegistry();

    /**
     * Builds a new set of data sources for each list.
     */
    public Supplier<List<Subscription>> sources;

    public static DataSourceRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Supplier<List<Subscription>> sources) {
        this.sources = sources;
    }

    /**
     * Adds a new set of data sources to the list.
     */
    public void init(List<Subscription> subscriptions) {
        if (subscriptions == null || sources == null) {
            return;
        }
        subscriptions.addAll(sources.get());
    }

    public void register(List<Subscription> subscriptions) {
        init(subscriptions);
    }

    /**
     * Registers the target with every source in the list that accepts it.
     */
    public void register(List<Subscription> subscriptions, Target target) {
        if (subscriptions == null) {
            return;
        }
        for (Subscription subscription : subscriptions) {
            if (subscription.accepts(target)) {
                subscription.register(target);
            }
        }
    }

    /**
     * Shows the event to every source of the list and registers it with those that accept it.
     * A list never filled gets its data sources first.
     */
    public void post(List<Subscription> subscriptions, Object event) {
        if (subscriptions == null) {
            return;
        }
        if (subscriptions.isEmpty()) {
            init(subscriptions);
        }
        Target target = new Target(event);
        for (Subscription subscription : subscriptions) {
            subscription.attach(target);
        }
        register(subscriptions, target);
    }

    /**
     * Releases everything the sources hold and empties the list.
     */
    public void release(List<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        for (Subscription subscription : subscriptions) {
            subscription.releaseAll();
        }
        subscriptions.clear();
    }

    public void unregister(List<Subscription> subscriptions) {
        release(subscriptions);
    }
}
