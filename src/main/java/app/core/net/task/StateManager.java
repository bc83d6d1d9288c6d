package app.core.net.task;

/**
 * Keeps the load state of the ad-slot config: set when a load ended without slots.
 */
public final class StateManager {
    private static final StateManager INSTANCE = new StateManager();

    private volatile boolean state;
    private volatile Object data;

    private StateManager() {
    }

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public void updateState(boolean state, Object data) {
        this.state = state;
        this.data = data;
    }

    public boolean getState() {
        return state;
    }
}
