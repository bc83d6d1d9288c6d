/*
 * Getter contract for the views of a reward video template page. It covers the main and bottom
 * content areas, the container for image or video, the video view with its progress bar and volume
 * button, and the app icon flipper, brand, score, summary, DSP, download and mark views. It also
 * exposes the ad container, the app info and five-elements views, the skip countdown, the hand
 * guide, an animation layout, and the linked end page. Like EndPageView, it takes the screen
 * orientation and reports an icon corner radius.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.reward.template.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.ad.template.video.VideoTemplateView;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

public interface VideoPageView {
    void setScreenOrientation(int i);

    ViewGroup getMainPageView();

    ViewGroup getBottomContentView();

    FrameLayout getImageVideoContainer();

    ViewFlipper getAppIconView();

    TextView getBrandView();

    MimoTemplateScoreView getScoreView();

    TextView getSummaryView();

    TextView getDspView();

    TextView getDownloadView();

    MimoTemplateMarkView getMarkView();

    VideoTemplateView getVideoView();

    ProgressBar getVideoProgressView();

    ImageView getVolumeBtnView();

    EventRecordRelativeLayout getAdContainer();

    int getAppIconRoundingRadius();

    /**
     * Links the video page to its end page, so one object can hand out the views of both pages.
     */
    EndPageView getEndPageView();

    MimoTemplateAppInfoView getAppInfoView();

    RewardSkipCountDownView getSkipCountDownView();

    HandGuideBtn getHandGuideView();

    RelativeLayout getAnimView();

    MimoTemplateFiveElementsView getFiveElementsView();
}
