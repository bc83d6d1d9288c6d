/*
 * Callback contract that hands an Activity to its one method.
 */
package app.host.activity;

import android.app.Activity;

/**
 * activity 回调
 */

public interface ActivityCallback {

    void onActivity(Activity activity);
}
