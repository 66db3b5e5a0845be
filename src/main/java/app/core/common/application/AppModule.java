package app.core.common.application;

/**
 * A unit of start-up work registered with NDApplication.registerModule. The application runs
 * every registered module's onCreate once, from its own onCreate, in priority order.
 */
public abstract class AppModule {

    public void onCreate() {
    }
}
