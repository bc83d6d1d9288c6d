/*
 * Picks which installed app should handle an intent. resolveTarget queries matching activities
 * with their resolved filters and, among several, prefers one fixed package, then the first sorted
 * candidate whose filter names the intent's exact host, then a second fixed package, else the
 * first entry. applyResolvedPackage pins the intent to the chosen package, and matchesAuthority
 * does the host test.
 */
package app.deeplink.launch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TaskExecutor {

  /**
   * True only when the intent has a data URI, the resolved filter accepts its authority, and some
   * filter authority's host equals the URI host exactly.
   */
  public static boolean matchesAuthority(Intent data, ResolveInfo ri) {
      Uri ourUri = data.getData();
      if (ourUri == null) {
          // intent has no data URI, so no match
          return false;
      }
      boolean authMatches = (ri.filter.hasDataAuthority(ourUri));
      if (authMatches) {
          // filter specifies authority; see if any host is a strict match
          Iterator<IntentFilter.AuthorityEntry> aIter = ri.filter.authoritiesIterator();
          if (aIter != null) {
              while (aIter.hasNext()) {
                  IntentFilter.AuthorityEntry ae = aIter.next();
                  if (TextUtils.equals(ae.getHost(), ourUri.getHost())) {
                      return true;
                  }
              }
          }
      }
      return false;
  }

  /**
   * Does nothing when the intent is null, has no scheme, or nothing resolves, so the package then
   * stays unset.
   */
  public static void applyResolvedPackage(Intent data, Context context) {
      if (data == null || data.getScheme() == null) {
          return;
      }
      ResolveInfo rInfo = resolveTarget(data, context);
      if (rInfo == null) {
          return;
      }
      data.setPackage(rInfo.activityInfo.packageName);
  }

  public static ResolveInfo resolveTarget(Intent intent, Context context) {
      PackageManager mgr = context.getPackageManager();
      List<ResolveInfo> list = mgr.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
      if (list == null) {
          return null;
      }
      if (list.isEmpty()) {
          return null;
      }
      if (list.size() == 1) {
          return list.get(0);
      } else if (list.size() > 1) {
          // Sorting by display label fixes the order that the fallback searches below walk.
          Collections.sort(list, new ResolveInfo.DisplayNameComparator(mgr));
          ResolveInfo preferredRInfo = null;
          ResolveInfo pRInfo = null;
          // If a package appears more than once, its later entry in sorted order fills the slot.
          for (ResolveInfo rInfo : list) {
              if (TextUtils.equals(rInfo.activityInfo.packageName,
                      Base64DecryptUtils.decrypt(new byte[]{}, 28))) {
                  pRInfo = rInfo;
                  continue;
              }
              if (TextUtils.equals(rInfo.activityInfo.packageName,
                      HexDecryptUtils.decrypt(new byte[]{}, 165))) {
                  preferredRInfo = rInfo;
              }
          }
          if (preferredRInfo != null) {
              return preferredRInfo;
          }
          // otherwise take the first candidate whose filter host matches the intent
          ResolveInfo useRInfo = null;
          for (ResolveInfo rInfo : list) {
              if (matchesAuthority(intent, rInfo)) {
                  useRInfo = rInfo;
                  break;
              }
          }
          if (useRInfo != null) {
              return useRInfo;
          }
          if (pRInfo != null) {
              return pRInfo;
          }
      }
      // Reached with several candidates and no preferred, host-matching or second-package hit, so
      // the first entry by display name is used.
      return list.get(0);
  }
}
