/*
 * Stand-in for the ad plugin's feature switch: the setting "featureSwitch", else the default.
 */
package com.qq.e.comm.plugin.feature;

import com.qq.e.comm.plugin.core.SdkContext;

public class FeatureSwitch {

    public static boolean isEnabled(boolean defaultValue) {
        return SdkContext.getInstance().getSettings().getInt("featureSwitch", defaultValue ? 1 : 0) == 1;
    }
}
