/*
 * A mutable record of one download task's numeric state and progress, stored per task id in
 * DownloadManager2 and updated in place by DownloadReceiver.
 */
package app.download;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class TaskState {

    public boolean active = true;
    /**
     * DownloadReceiver sets 1 on start, 2 on pause, 3 on progress and 5 on cancel.
     */
    public int state;
    public int progress;

    public TaskState(int state, int progress) {
        this.progress = progress;
        this.state = state;
    }

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 136) +
                progress +
                HexDecryptUtils.decrypt(new byte[]{}, 226) +
                active +
                Base64DecryptUtils.decrypt(new byte[]{}, 140) +
                state + '}';
    }
}
