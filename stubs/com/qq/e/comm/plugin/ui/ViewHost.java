/*
 * Stand-in for the ad plugin's view host: the SDK container an ad screen runs in; no screen of this app runs in one, so from() finds none.
 */
package com.qq.e.comm.plugin.ui;

import android.content.Context;

public class ViewHost {
    private final ActionBarController controller;

    public ViewHost(ActionBarController controller) {
        this.controller = controller;
    }

    public static ViewHost from(Context context) {
        return null;
    }

    public ActionBarController getController() {
        return controller;
    }
}
