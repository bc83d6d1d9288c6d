/*
 * Drives screen rotation for one activity from the orientation sensor and from manual toggles. An
 * OrientationEventListener maps sensor angles to three states in currentOrientation (0 portrait, 1
 * landscape, 2 reverse landscape), fires the matching callback and requests that fixed orientation
 * from the activity. toggleOrientation flips between portrait and landscape by hand and sets
 * transitionPending, so sensor readings that still match the old pose are dropped until the device
 * reaches the chosen one. The listener starts disabled; setEnabled switches it on and off.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.ref.WeakReference;

/**
 * 横竖屏切换
 *
 */
public class OrientationHelper {

  /**
   * Cleared by a manual switch to landscape and set when a landscape or reverse angle arrives
   * while that switch is pending, so portrait readings are ignored until the device has turned.
   */
  public boolean landscapeFlag;
  /**
   * Counterpart of landscapeFlag: cleared by a manual switch to portrait and set when a portrait
   * angle arrives while a switch is pending.
   */
  public boolean reverseFlag;
  public OrientationEventListener orientationListener;
  public int currentOrientation = 0;//竖屏初始值
  public int lastOrientation = 0;//竖屏初始值

  /**
   * Weak, so the helper does not keep the activity alive; null after disable(), which turns
   * toggleOrientation into a logged no-op.
   */
  public WeakReference<Activity> activityRef;

  public boolean transitionPending;
  public boolean enabled;
  public OrientationCallback callback;

  public interface OrientationCallback {

    void onPortrait();//竖屏

    void onLandscape();//横屏

    void onReverseLandscape();//反向横屏
  }

  public OrientationHelper(Activity activity) {
    activityRef = new WeakReference<>(activity);
    // The constructor does not enable the listener, which uses the application context; call
    // setEnabled(true) to start receiving angles.
    initOrientationListener(activity.getApplicationContext());
  }

  private void initOrientationListener(Context context) {
    if (orientationListener == null) {
      orientationListener = new OrientationEventListener(context) {
        @Override
        public void onOrientationChanged(int orientation) {
          // Nothing happens unless the system setting read here equals 1; a missing setting counts
          // as 0.
          boolean settingEnabled =
              Settings.System.getInt(context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 212), 0) == 1;
          if (!settingEnabled) {
            return;
          }
          // Angle bands: 0 to 30 or 330 and above is portrait, 240 to 300 is landscape and 61 to
          // 119 is reverse landscape. Anything else is ignored, including the listener's -1 for an
          // unknown angle.
          if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
            if (transitionPending) {
              //手动切到横屏后，设备尚未转到横屏时忽略竖屏角度
              if (currentOrientation > 0 && !landscapeFlag) {
                return;
              }
              // A portrait reading completes a pending switch back to portrait: it records that
              // the device is upright and clears the pending flag, with no further callback or
              // rotation request.
              reverseFlag = true;
              transitionPending = false;
              currentOrientation = 0;
              return;//结束
            }
            if (currentOrientation > 0) {//landscape ->portrait
              lastOrientation = 1;//改变当前朝向
              if (callback != null) {
                callback.onPortrait();
              }
              // The rotation request and the state update happen only while the activity is
              // reachable; otherwise currentOrientation stays unchanged and the callback fires
              // again on the next portrait reading.
              if (activityRef != null && activityRef.get() != null) {
                (activityRef.get()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                currentOrientation = 0;
              }
            } else {
              return;
            }
          } else if (orientation >= 240 && orientation <= 300) {
            if (transitionPending) {
              //手动切到竖屏后，设备尚未转到竖屏时忽略横屏角度
              if (currentOrientation != 1 && !reverseFlag) {
                return;
              }
              // Reached when the manual switch chose landscape (state 1) or an upright reading was
              // seen earlier; this completes the switch without another rotation request.
              landscapeFlag = true;
              transitionPending = false;
              currentOrientation = 1;
              return;//结束
            }
            if (currentOrientation != 1) {//portrait ->landscape
              lastOrientation = 0;//改变当前朝向
              if (callback != null) {
                callback.onLandscape();
              }
              if (activityRef != null && activityRef.get() != null) {
                (activityRef.get()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                currentOrientation = 1;
              }
            } else {
              return;
            }
          } else if (orientation > 60 && orientation < 120) {
            if (transitionPending) {
              //手动切到竖屏后，设备尚未转到竖屏时忽略反向横屏角度
              if (currentOrientation != 2 && !reverseFlag) {
                return;
              }
              // A reverse angle also completes a pending switch, setting state 2 without
              // requesting reverse landscape from the activity.
              landscapeFlag = true;
              transitionPending = false;
              currentOrientation = 2;
              return;//结束
            }
            if (currentOrientation != 2) {//portrait ->landscape
              lastOrientation = 0;//改变当前朝向
              if (callback != null) {
                callback.onReverseLandscape();//Reverse
              }
              if (activityRef != null && activityRef.get() != null) {
                (activityRef.get()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                currentOrientation = 2;
              }
            } else {
              return;
            }
          } else {
            return;
          }
          transitionPending = false;
        }
      };
    }
  }

  /**
   * Stops the listener and drops the activity, but keeps the callback.
   */
  public void disable() {
    if (orientationListener != null) {
      orientationListener.disable();
      activityRef = null;
    }
  }

  public void setCallback(OrientationCallback callback) {
    this.callback = callback;
  }

  public void setEnabled(boolean enable) {
    enabled = enable;
    if (enabled) {
      orientationListener.enable();
    } else {
      orientationListener.disable();
    }
  }

  /**
   * From portrait (state 0) this requests landscape; from any other state, including reverse
   * landscape (2), it requests portrait. transitionPending is set first so the sensor handler
   * waits for the device to match.
   */
  public void toggleOrientation() {
    if (activityRef == null) {
      Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 243));
      return;
    }
    transitionPending = true;
    if (currentOrientation == 0) {
      if (activityRef != null && activityRef.get() != null) {
        (activityRef.get()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (callback != null) {
          callback.onLandscape();
        }
        currentOrientation = 1;
        // Cleared so that portrait readings are ignored until a landscape angle is seen.
        landscapeFlag = false;
      }
    } else if (activityRef != null && activityRef.get() != null) {
      (activityRef.get()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      if (callback != null) {
        callback.onPortrait();
      }
      currentOrientation = 0;
      reverseFlag = false;
    }
  }
}
