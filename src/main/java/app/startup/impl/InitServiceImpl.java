/*
 * Implements the ad-agent service interface by delegating to the UpdateManager singleton: init
 * shows its update dialog, and setEnabled passes the flag to waitForActivity.
 */
package app.startup.impl;

import android.os.Build;

import com.razerdp.annotations.modules.ServiceImpl;

import common.lib.modules.services.ad.agent.AdAgentBase;

@ServiceImpl
public class InitServiceImpl implements AdAgentBase {
    @Override
    public void init() {
        // Below API level 17, init does nothing, so no update dialog is shown.
        if (Build.VERSION.SDK_INT >= 17) {
            app.update.core.UpdateManager.getInstance()
                    .showUpdateDialog();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        app.update.core.UpdateManager.getInstance()
                .waitForActivity(enabled);
    }
}
