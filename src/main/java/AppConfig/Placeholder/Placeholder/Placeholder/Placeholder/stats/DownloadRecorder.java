/*
 * Keeps every non-null ad passed to recordDownload in memory for the life of the process, in call
 * order and with duplicates included.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.stats;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the ads whose app download started (for the later activation popup).
 */
public class DownloadRecorder {
    private static final DownloadRecorder INSTANCE = new DownloadRecorder();
    /**
     * recordDownload holds the instance lock while it appends; the list itself is a plain
     * ArrayList.
     */
    public final List<BaseAdInfo> records = new ArrayList<>();

    public static DownloadRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void recordDownload(BaseAdInfo adInfo) {
        if (adInfo != null) {
            records.add(adInfo);
        }
    }
}
