package app.device.core.util.counter;

/**
 * A paid-amount counter shared with the limiter; unset (null) until a host installs one.
 */
public class CounterHolder {
    public static CounterHolder instance;
    public int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
