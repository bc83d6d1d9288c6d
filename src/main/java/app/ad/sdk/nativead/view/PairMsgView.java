/*
 * Shows two paired units as one view: the base binding places it and sets its own title and text,
 * then the description is replaced by the titles of every registered unit whose "pairKey"
 * parameter matches.
 */
package app.ad.sdk.nativead.view;

import android.content.Context;

import java.util.List;

import app.ad.sdk.core.AdContent;
import app.ad.sdk.core.AdManager;
import app.ad.sdk.nativead.base.AppContextHolder;
import app.ad.splash.AdController;

/**
 * Two paired message ads shown together: the texts of both units under the pair key.
 */
public class PairMsgView extends AppContextHolder {
    public final String pairKey;

    public PairMsgView(Context context, String pairKey) {
        // Without ad data, the base class skips the show report on binding and the click report.
        super(context, null);
        this.pairKey = pairKey;
    }

    @Override
    public void bindData(AdContent content) {
        super.bindData(content);
        // Titles are joined by newlines and trim drops the last one, e.g. "A\nB\n" becomes "A\nB";
        // no matching units leave the text empty.
        StringBuilder text = new StringBuilder();
        List<AdController> units = AdManager.getInstance().getTrackers(pairKey);
        for (AdController unit : units) {
            AdContent unitContent = AdManager.getInstance().getContent(unit);
            if (unitContent != null) {
                text.append(unitContent.title).append('\n');
            }
        }
        descriptionView.setText(text.toString().trim());
    }
}
