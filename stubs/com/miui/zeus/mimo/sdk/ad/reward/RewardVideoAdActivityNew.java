// Stand-in for the MiMo ad SDK's newer reward-video screen
// (com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew).
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;

public class RewardVideoAdActivityNew extends Activity {
}
