package app.host.activity.Placeholder.core;

/**
 * Keeps the host's current context holder; null until the host sets one.
 */
public final class Placeholder {

    private static final Placeholder INSTANCE = new Placeholder();

    private volatile AppContextHolder contextHolder;

    private Placeholder() {
    }

    public static Placeholder dispatching() {
        return INSTANCE;
    }

    public AppContextHolder getContextHolder() {
        return contextHolder;
    }

    public void setContextHolder(AppContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }
}
