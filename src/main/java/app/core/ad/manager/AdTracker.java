package app.core.ad.manager;

/**
 * An answer for an ad placement agent: its slot, the error code and the state (1 loaded, 0 failed).
 */
public class AdTracker {
    private final String slotId;
    private final int code;
    private final int state;

    public AdTracker(String slotId, int code, int state) {
        this.slotId = slotId;
        this.code = code;
        this.state = state;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getCode() {
        return code;
    }

    public int getState() {
        return state;
    }
}
