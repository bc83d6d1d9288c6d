/*
 * Stand-in for the ad plugin's host-bar controller.
 */
package com.qq.e.comm.plugin.ui;

public interface ActionBarController {
    void setAnimated(boolean animated);

    void show();

    void hide();

    boolean isShowing();
}
