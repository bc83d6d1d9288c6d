/*
 * Declares the accessors a template ad layout exposes, so code can fill and control one layout
 * without knowing how its views are built. Callers get the root group, then fetch each typed child
 * such as the video view, close and volume buttons, skip countdown, app icon flipper, brand,
 * summary and download text, score and progress views.
 */
package ad.template.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ad.template.view.TemplateVideoLayout;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

public interface Placeholder {

    /**
     * Returns the root layout as a plain ViewGroup, distinct from getAdContainer, which returns an
     * EventRecordRelativeLayout.
     */
    ViewGroup get();

    void setScreenOrientation(int orientation);

    TemplateVideoLayout getVideoView();

    ImageView getCloseBtnView();

    ImageView getVideoBackgroundView();

    ViewFlipper getAppIconView();

    /**
     * Returns an int radius, paired with the icons shown through getAppIconView's ViewFlipper.
     */
    int getAppIconRoundingRadius();

    TextView getBrandView();

    InterstitialSkipCountDownView getSkipCountDownView();

    FrameLayout getImageVideoContainer();

    MimoTemplateMarkView getMarkView();

    TextView getSummaryView();

    ImageView getImageView();

    TextView getDspView();

    ImageView getVolumeBtnView();

    EventRecordRelativeLayout getAdContainer();

    MimoTemplateAppInfoView getAppInfoView();

    ViewGroup getBottomContentView();

    TextView getDownloadView();

    MimoTemplateScoreView getScoreView();

    MimoTemplateFiveElementsView getFiveElementsView();

    ProgressBar getVideoProgressView();
}
