/*
 * Freezes an activity that follows the sensor at the orientation the screen currently shows, and
 * later puts back its original request. lockOrientation reads the configuration orientation and
 * the display rotation, requests the matching fixed or reverse orientation, and remembers the
 * previous request in activityOrientations. restoreOrientations reapplies every remembered request
 * and empties the map. The safe variants wrap both steps and log an IllegalStateException instead
 * of throwing it.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class OrientationLocker {

  /*会随设备旋转的方向代码，只有这些需要锁定*/
  public static final Set<Integer> supportedOrientations;
  
  static {
    /*API 18 及以上额外包含 SCREEN_ORIENTATION_FULL_USER*/
    supportedOrientations = Collections.unmodifiableSet(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? new HashSet<>
        (Arrays.asList(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
            ActivityInfo.SCREEN_ORIENTATION_USER, 
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, 
            ActivityInfo.SCREEN_ORIENTATION_SENSOR, 
            /*SCREEN_ORIENTATION_FULL_USER*/13)) : new HashSet<Integer>(Arrays.asList(
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, ActivityInfo.SCREEN_ORIENTATION_USER, ActivityInfo
                .SCREEN_ORIENTATION_FULL_SENSOR, ActivityInfo.SCREEN_ORIENTATION_SENSOR)));
  }
  
  /**
   * Maps each activity to its request before locking; weak keys let a destroyed activity be
   * collected without a restore.
   */
  public Map<Activity, Integer> activityOrientations = new WeakHashMap<Activity, Integer>(1);

  /**
   * True from API 9 on; on API 8 and below, plain portrait or landscape is always chosen.
   */
  private boolean isSdkAboveEight() {
    //Android 2.2
    boolean gt8 = Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO; //8 2.2
    return gt8;
  }

  /**
   * Only IllegalStateException is caught and logged; other exceptions still reach the caller.
   */
  public void safeLockOrientation(Activity activity) {
    try {
      lockOrientation(activity);
    } catch (IllegalStateException e) {
      Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 189), e);
    }
  }

  public void safeRestoreOrientations() {
    try {
      restoreOrientations();
    } catch (IllegalStateException e) {
      Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 157), e);
    }
  }

  public void lockOrientation(Activity activity) {
    int origOrientation = activity.getRequestedOrientation();
    // Requests that are already fixed are left alone, so a second lock on the same activity
    // records nothing and the first saved value is kept for restore.
    if (supportedOrientations.contains(origOrientation)) {
      /*now, based on the current window rotation, determine which orientation to use*/
      final int configOrientation = activity.getResources().getConfiguration().orientation;
      final int degreesRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
      Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 37)
          + (configOrientation == Configuration.ORIENTATION_LANDSCAPE 
              ? HexDecryptUtils.decrypt(new byte[]{}, 70)
              : HexDecryptUtils.decrypt(new byte[]{}, 129)) 
          + Base64DecryptUtils.decrypt(new byte[]{}, 234) + degreesRotation);
      // Example: a landscape configuration at ROTATION_270 locks to reverse landscape, while
      // ROTATION_0 or ROTATION_90 gives plain landscape; in portrait, ROTATION_90 or ROTATION_180
      // gives reverse portrait.
      if (configOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        /*横屏：旋转 180 或 270 度时锁定为反向横屏*/
        if (isSdkAboveEight() && (degreesRotation == Surface.ROTATION_180 || degreesRotation == Surface.ROTATION_270)) {
          activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else {
          activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
      } else {
        /*竖屏：旋转 180 或 90 度时锁定为反向竖屏*/
        if (isSdkAboveEight() && (degreesRotation == Surface.ROTATION_180 || degreesRotation == Surface.ROTATION_90)) {
          activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        } else {
          activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
      }
      /*notice the 'original' orientation:*/
      this.activityOrientations.put(activity, origOrientation);
    }
  }

  public void restoreOrientations() {
    if (this.activityOrientations == null) {
      Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 95));
    } else {
      // More than one entry is only logged; every stored activity is still restored.
      if (this.activityOrientations.size() > 1) {//how can this happen
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 86));
      }
      for (Iterator<Activity> iterator = this.activityOrientations.keySet().iterator(); iterator.hasNext(); ) {
        Activity activity = iterator.next();
        if (activity != null) {
          activity.setRequestedOrientation(this.activityOrientations.get(activity));
        }
      }
      // Clearing makes a second restore a no-op until the next lock.
      activityOrientations.clear();
    }
  }
}
