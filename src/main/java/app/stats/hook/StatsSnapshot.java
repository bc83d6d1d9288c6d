package app.stats.hook;

import java.util.HashMap;
import java.util.Map;

/**
 * The result of a social agent's request: its code (0 on success) and the values it gives back.
 */
public class StatsSnapshot {
    private final int snapshotId;
    private final HashMap<String, String> values = new HashMap<>();

    public StatsSnapshot(int snapshotId, Map<String, String> values) {
        this.snapshotId = snapshotId;
        if (values != null) {
            this.values.putAll(values);
        }
    }

    /** The result code: 0 on success. */
    public int getSnapshotId() {
        return snapshotId;
    }

    /** Puts this result's values into the given map. */
    public void setExtras(HashMap<String, String> extras) {
        extras.putAll(values);
    }
}
