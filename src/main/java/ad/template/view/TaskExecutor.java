/*
 * Callbacks for ad template events: scheme and command clicks with their source view, video
 * playback changes, show, and click.
 */
package ad.template.view;

import android.view.View;

public interface TaskExecutor {

    void onSchemeClick(View view, String scheme);

    void onCommand(View view, String cmd);

    void onVideoPause();

    void onVideoStart();

    void onVideoEnd();

    void onVideoResume();

    void onShow();

    void onClick(View clickedView);
}
