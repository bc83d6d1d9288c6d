package app.core.ad.model;

/**
 * The outcome of loading an ad for a slot: whether it loaded, the placement that filled it, and the
 * error code when it did not.
 */
public class AdResult {
    private final String slotId;
    private final String placementId;
    private final boolean loaded;
    private final int code;

    public AdResult(String slotId, String placementId, boolean loaded, int code) {
        this.slotId = slotId;
        this.placementId = placementId;
        this.loaded = loaded;
        this.code = code;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean getLoadState() {
        return loaded;
    }

    public int getCode() {
        return code;
    }
}
