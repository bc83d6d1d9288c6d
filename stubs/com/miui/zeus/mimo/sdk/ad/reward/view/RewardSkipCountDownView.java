// Stand-in for the MiMo ad SDK's skip-countdown view (com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView).
package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.widget.TextView;

public class RewardSkipCountDownView extends TextView {
    public RewardSkipCountDownView(Context context) {
        super(context);
    }
}
