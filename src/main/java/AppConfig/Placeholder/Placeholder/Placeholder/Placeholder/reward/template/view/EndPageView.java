/*
 * Getter contract for the views of the page that VideoPageView returns from getEndPageView. It
 * lets template code reach the app icon flipper, text fields, score and mark views, content area,
 * ad container, pager indicator with its RecyclerView, background image and close button without
 * knowing the layout. It also passes in the screen orientation and reports the icon corner radius.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.reward.template.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

public interface EndPageView {
    void setScreenOrientation(int i);

    int getAppIconRoundingRadius();

    ViewFlipper getAppIconView();

    TextView getBrandView();

    MimoTemplateScoreView getScoreView();

    TextView getDspView();

    TextView getDownloadView();

    TextView getSummaryView();

    MimoTemplateMarkView getMarkView();

    ViewGroup getContentInfoView();

    EventRecordRelativeLayout getAdContainer();

    MimoTemplatePagerIndicatorView getPagerIndicatorView();

    RecyclerView getRecyclerView();

    ImageView getVideoBackgroundView();

    ImageView getCloseBtnView();
}
