/*
 * Starts activities for URLs and intents using the Context stored in AppContext. openUrl sends a
 * URL down one of three paths: a URL with either of two fixed prefixes opens in WebViewActivity, a
 * deep link goes to one fixed package, and anything else is parsed as an intent URI, stripped of
 * explicit targets and URI-grant flags, and passed to launchIntent. For an intent with no package
 * but with a scheme, launchIntent picks one matching activity and pins its package before
 * starting. If that start throws, or the intent already named a package, it starts the untouched
 * intent instead. isAllowedUrl is a separate scheme and host-suffix check that openUrl does not
 * call.
 */
package sdk.launch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 拉起意图工具
 */
public class IntentLauncher {

    /**
     * 启动意图
     * @param intent 意图
     * @return 如果没有 startActivity 异常，返回 true
     */
    public static boolean launchIntent(Intent intent) {

        // 获取 context
        Context context = AppContext.getContext();
        // A null intent is logged and reported as false without starting anything.
        if (context == null || intent == null) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 139),
                    Base64DecryptUtils.decrypt(new byte[]{}, 20));
            return false;
        }

        // intent 显式拉起
        boolean intentResolved = false;
        // Only an intent that names no package goes through resolution; one that already names a
        // package skips to the plain start below.
        if (TextUtils.isEmpty(intent.getPackage())) {

            // 隐式启动前解析 intent
            Intent processedIntent = new Intent(intent);
            // With no scheme, no resolution is attempted and the copy is started as it is.
            if (processedIntent.getScheme() != null) {
                PackageManager pm = context.getPackageManager();
                // GET_RESOLVED_FILTER fills each ResolveInfo.filter, which the host-matching loop
                // below reads.
                final List<ResolveInfo> resolved = pm.queryIntentActivities(
                        processedIntent,
                        PackageManager.GET_RESOLVED_FILTER);
                ResolveInfo resolvedInfo = null;

                // 处理多个的候选者问题
                if (resolved != null) {
                    final int size = resolved.size();
                    // Zero matches leave resolvedInfo null, so the copy starts without a pinned
                    // package; a single match is taken directly.
                    if (size == 1) {
                        resolvedInfo = resolved.get(0);
                    } else if (size > 1) {
                        // 根据应用名字排序
                        Collections.sort(resolved,
                                new ResolveInfo.DisplayNameComparator(pm));
                        // After sorting by display label, the loop records the last candidate from
                        // each of two fixed package names. A match on the second name is chosen
                        // outright, while a match on the first is kept only as a late fallback.
                        ResolveInfo preferredInfo = null;
                        ResolveInfo fallbackInfo = null;
                        for (ResolveInfo next : resolved) {

                            if (TextUtils.equals(next.activityInfo.packageName,
                                    HexDecryptUtils.decrypt(new byte[]{}, 130))) {
                                fallbackInfo = next;
                            } else if (TextUtils.equals(next.activityInfo.packageName,
                                    Base64DecryptUtils.decrypt(new byte[]{}, 236))) {
                                preferredInfo = next;
                            }

                        }
                        // Selection order is: the preferred package, then the first sorted
                        // candidate whose filter host equals the data host, then the fallback
                        // package, then the first sorted entry. For example, with three candidates
                        // from neither fixed package and only the second matching the data host,
                        // the second is chosen.
                        if (preferredInfo != null) {
                            resolvedInfo = preferredInfo;
                        } else {
                            for (ResolveInfo next : resolved) {
                                final Uri intentData = processedIntent.getData();
                                // 选择过滤器主域名与数据主域名一致的项
                                if (intentData != null
                                        && next.filter.hasDataAuthority(intentData)) {
                                    // hasDataAuthority also accepts wildcard and port-based
                                    // matches, so each authority entry's host is compared again
                                    // for exact equality with the data host.
                                    final Iterator<IntentFilter.AuthorityEntry> iter =
                                            next.filter.authoritiesIterator();
                                    if (iter != null) {
                                        while (iter.hasNext()) {
                                            final IntentFilter.AuthorityEntry entry =
                                                    iter.next();
                                            // 若主域名一致
                                            if (TextUtils.equals(
                                                    entry.getHost(), intentData.getHost()
                                            )) {
                                                resolvedInfo = next;
                                                break;
                                            }
                                        }
                                        // The inner break only leaves the authority loop; this
                                        // break stops scanning further candidates once a host has
                                        // matched.
                                        if (resolvedInfo != null) {
                                            break;
                                        }
                                    }
                                }
                            }
                            if (resolvedInfo == null) {
                                if (fallbackInfo == null) {
                                    // 启动第一个
                                    resolvedInfo = resolved.get(0);
                                } else {
                                    resolvedInfo = fallbackInfo;
                                }
                            }
                        }
                    }
                }

                if (resolvedInfo != null) {
                    // Pinning the package restricts the start to activities of the chosen app.
                    processedIntent.setPackage(resolvedInfo.activityInfo.packageName);
                }
            }

            try {
                // A failure here is logged and swallowed; intentResolved stays false, so the
                // original intent is tried below.
                context.startActivity(processedIntent);
                intentResolved = true;
            } catch (Exception e) {
                Logger.logException(HexDecryptUtils.decrypt(new byte[]{}, 144),
                        HexDecryptUtils.decrypt(new byte[]{}, 162),
                        e);
            }
        }

        // 隐式跳转
        must:
        if (!intentResolved) {
            // Reached when the intent already had a package or the resolved start threw. The
            // labelled break skips setting intentResolved, so the method returns false if this
            // start also throws.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.logException(HexDecryptUtils.decrypt(new byte[]{}, 250),
                        HexDecryptUtils.decrypt(new byte[]{}, 169),
                        e);
                break must;
            }
            intentResolved = true;
        }

        // True only means some startActivity call returned without throwing; it does not say which
        // app handled the intent.
        return intentResolved;
    }

    /**
     * 判断是否是允许的 url
     * @param url url
     * @return true:允许，false:不允许
     */
    public static boolean isAllowedUrl(String url) {
        // Returns true only when the scheme equals one fixed value and the host is non-empty and
        // ends with one of three fixed suffixes. Any other input, or any exception during parsing,
        // yields false.
        try {
            final Uri uri = Uri.parse(url);
            final String scheme = uri.getScheme();
            if (TextUtils.equals(scheme, Base64DecryptUtils.decrypt(new byte[]{}, 115))) {
                final String host = uri.getHost();
                // The host is null for opaque or host-less URIs, and such URLs are rejected here.
                if (TextUtils.isEmpty(host)) {
                    return false;
                }
                if (host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 227))
                        || host.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 1))
                        || host.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 204))) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.logException(Base64DecryptUtils.decrypt(new byte[]{}, 251),
                    HexDecryptUtils.decrypt(new byte[]{}, 53),
                    e);
        }
        return false;
    }

    /**
     * 打开链接
     */
    public static boolean openUrl(
            final String url, final boolean finishSelfWhenOpenOthers, final int extraFlags
    ) {

        // Stays false unless one of the three branches reaches a start that does not throw.
        boolean result = false;

        // 获取 context
        final Context appContext = AppContext.context;
        // Reads the field directly so that a missing context is logged and returned as false,
        // rather than throwing as getContext would.
        if (appContext == null) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 140),
                    Base64DecryptUtils.decrypt(new byte[]{}, 114));
            return false;
        }

        // 检测空 url
        if (TextUtils.isEmpty(url)) {
            // A null or empty url is rejected before any branch, which also keeps isDeepLink from
            // receiving null.
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 42),
                    Base64DecryptUtils.decrypt(new byte[]{}, 196));
            return false;
        }

        // Any exception a branch does not catch itself, such as one from getContext in the
        // deep-link branch, is logged here and the method returns false.
        try {
            // Writes the url and both options as a single debug line; logDebugObjects concatenates
            // the pieces and drops nulls.
            Logger.logDebugObjects(HexDecryptUtils.decrypt(new byte[]{}, 135),
                    HexDecryptUtils.decrypt(new byte[]{}, 202),
                    url,
                    HexDecryptUtils.decrypt(new byte[]{}, 180),
                    finishSelfWhenOpenOthers + Base64DecryptUtils.decrypt(new byte[]{}, 60) + extraFlags);

            // 匹配前缀的链接在内置 WebViewActivity 中打开
            if (!TextUtils.isEmpty(url)
                    && (url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 146))
                    || url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 13)))) {
                // Reached for URLs with either fixed prefix. This test comes before isDeepLink, so
                // a URL that matches both kinds opens in the WebView.
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 4),
                        HexDecryptUtils.decrypt(new byte[]{}, 114));
                try {
                    Context context = AppContext.getContext();
                    // The url, the finish flag and extraFlags travel only as bundle extras under
                    // fixed keys. setFlags leaves NEW_TASK as the sole flag, which lets the start
                    // work from a non-Activity context.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString(Base64DecryptUtils.decrypt(new byte[]{}, 95), url);
                    bundle.putBoolean(Base64DecryptUtils.decrypt(new byte[]{}, 72), finishSelfWhenOpenOthers);
                    bundle.putInt(HexDecryptUtils.decrypt(new byte[]{}, 82), extraFlags);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    result = true;
                } catch (Exception e) {
                    Logger.logException(
                            HexDecryptUtils.decrypt(new byte[]{-40, -71, -41, -77, -38, -76, -45, -125,
                                    -30, -123, -32, -75, -63, -88, -60, -73}, 148),
                            Base64DecryptUtils.decrypt(new byte[]{}, 76),
                            e);
                }
            } else if (isDeepLink(url)) {
                // A deep link is sent only to one fixed package. EXCLUDE_FROM_RECENTS and
                // MULTIPLE_TASK open it in a separate task that stays out of the recents list.
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 225),
                        HexDecryptUtils.decrypt(new byte[]{}, 140));
                Context context = AppContext.getContext();
                if (!TextUtils.isEmpty(url) && isDeepLink(url)) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        intent.setPackage(HexDecryptUtils.decrypt(new byte[]{}, 178));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        context.startActivity(intent);
                        result = true;
                    } catch (Exception e) {
                        Logger.logException(
                                Base64DecryptUtils.decrypt(new byte[]{54, 52, 114, 52, 107, 47, 97, 67,
                                        49, 54, 80, 75, 112, 116, 85, 61, 10}, 166),
                                HexDecryptUtils.decrypt(new byte[]{}, 122),
                                e);
                    }
                }
            } else {
                // Any other url is parsed as an intent URI. A parse failure leaves intent null, so
                // nothing starts and the result stays false.
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 220),
                        Base64DecryptUtils.decrypt(new byte[]{}, 156));
                Intent intent = null;
                if (!TextUtils.isEmpty(url)) {
                    try {
                        intent = Intent.parseUri(url, 0);
                    } catch (Exception e) {
                        Logger.logException(
                                HexDecryptUtils.decrypt(new byte[]{}, 111),
                                Base64DecryptUtils.decrypt(new byte[]{}, 71),
                                e);
                    }
                }
                if (intent != null) {
                    // Adding BROWSABLE and clearing the component and selector make the parsed
                    // intent resolve only to browsable activities, never to a component named
                    // inside the url itself.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // Strips every URI permission grant flag the url may carry, so the launched
                    // activity receives no access to this app's content URIs through this intent.
                    intent.setFlags(intent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // launchIntent chooses and pins a target when the parsed url named no package.
                    result = launchIntent(intent);
                }
            }
        } catch (Exception e) {
            Logger.logException(HexDecryptUtils.decrypt(new byte[]{}, 33),
                    Base64DecryptUtils.decrypt(new byte[]{}, 230),
                    e);
        }

        return result;
    }

    /**
     * Checks against two fixed prefixes. A null url throws NullPointerException, which openUrl
     * avoids by rejecting empty input first.
     */
    public static boolean isDeepLink(String url) {
        return url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 119))
                || url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 250));
    }
}
