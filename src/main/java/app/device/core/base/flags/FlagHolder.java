package app.device.core.base.flags;

/**
 * A switch that keeps the payment limit on even where the config does not ask for it; off until set.
 */
public class FlagHolder {
    public static final FlagHolder instance = new FlagHolder();
    public volatile boolean enabled;

    public static FlagHolder get() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
