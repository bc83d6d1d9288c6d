/*
 * Handles a click on an ad. It checks whether the clicked area is enabled and drops repeat clicks,
 * then on a background executor either launches an installed app, opens a deeplink, starts or
 * resumes an app download, or shows the landing page. Download progress reaches the tracker
 * through DownloadCallback, which reports events and forwards some of them to an optional inner
 * listener. Package broadcasts reach InstallReceiver, which reports install success and
 * unregisters both receivers. The paths share adInfo, which handleAdInfo sets and the callbacks
 * read later, plus the two receiver fields, downloadTask and lastClickTime; calls should enter
 * through onAdClick or onAdClickStart so throttling and threading apply.
 */
package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.cache.AdInfoCache;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.context.AppContextHolder;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.download.AppDownloader;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.download.DownloadListener;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.download.DownloadTask;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.download.DownloadTracker;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.stats.DownloadRecorder;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.tracker.AdEventTracker;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.AdManager;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import AppConfig.ad.sdk.core.lib.utils.HttpClient2;
import AppConfig.app.ads.sdk.common.core.Logger3;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.StorageUtils;
import AppConfig.app.ads.sdk.common.core.StringUtils2;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.Placeholder.PackageUtils;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.utils.file.FileUtils;

/**
 * One instance tracks a single current ad at a time, and its receivers and download task follow
 * whichever ad handleAdInfo saw last.
 */
public class AdCreativeLoader<T extends BaseAdInfo> {

    /**
     * Holds the application context, set in the constructor, so the receivers registered here are
     * not tied to an activity.
     */
    public Context context;
    
    /**
     * Set in the constructor to a DownloadCallback with no inner listener, and handed to both
     * AppDownloader and DownloadTracker so both download routes report the same events.
     */
    public DownloadListener downloadListener;
    public DeeplinkValidator deeplinkValidator;
    
    /**
     * Receives every AdEvent this class reports.
     */
    public AdEventTracker<T> tracker;
    
    /**
     * Last ad passed to handleAdInfo and null before the first one; the callbacks, InstallReceiver
     * and notifyDownloadAction all read it at the time they run.
     */
    public T adInfo;
    
    /**
     * Non-null exactly while registerDownloadReceiver's receiver is registered; the unregister
     * methods clear it.
     */
    public DownloadTracker downloadReceiver;
    /**
     * Non-null while the install receiver is registered; it is cleared only after
     * unregisterReceiver succeeds.
     */
    public InstallReceiver installReceiver;
    /**
     * Reused by startDownload to skip a download already running or to install a finished file.
     */
    public DownloadTask downloadTask;
    
    /**
     * Time in milliseconds of the last accepted click; it starts at 0, so the first click always
     * passes isClickAllowed.
     */
    public long lastClickTime;
    
    /**
     * Each callback logs and reports the matching AdEvent against the outer adInfo. Only start,
     * fail, pause, status change and success are forwarded to the wrapped listener; cancel and the
     * install callbacks are not.
     */
    public class DownloadCallback implements DownloadListener {

        public DownloadListener listener;
        
        public DownloadCallback(DownloadListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onDownloadStart(DownloadTask callback) {
            Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 213), Base64DecryptUtils.decrypt(new byte[]{}, 220));
            // A JSON copy gets the start time, so the recorder receives its own object and the
            // shared adInfo is left unchanged.
            BaseAdInfo info = AdCreativeLoader.this.cloneAdInfo(AdCreativeLoader.this.adInfo);
            if (info != null) {
                info.setDownloadStartTime(System.currentTimeMillis());
            }
            DownloadRecorder.getInstance().recordDownload(info);
            // The event is reported with the original adInfo, not the timestamped copy.
            AdCreativeLoader.this.tracker.onEvent(AdEvent.APP_START_DOWNLOAD, AdCreativeLoader.this.adInfo);
            
            if (this.listener != null) {
                this.listener.onDownloadStart(callback);
            }
        }

        @Override
        public void onDownloadCancel() {
            Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 142));
            AdCreativeLoader.this.tracker.onEvent(AdEvent.APP_DOWNLOAD_CANCEL, AdCreativeLoader.this.adInfo);
        }

        @Override
        public void onInstallFail(int taskId) {
            // The failing task id is appended to the log text.
            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 102) + taskId;
            Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 114), msg);
            AdCreativeLoader.this.tracker.onEvent(AdEvent.APP_INSTALL_FAIL, AdCreativeLoader.this.adInfo);
        }

        @Override
        public void onDownloadFail(DownloadTask callback, int code) {
            Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 161), new Object[0]);
            AdCreativeLoader.this.tracker.onEvent(AdEvent.APP_DOWNLOAD_FAIL, AdCreativeLoader.this.adInfo);
            
            if (this.listener != null) {
                this.listener.onDownloadFail(callback, code);
            }
        }

        @Override
        public void onDownloadPause(DownloadTask callback, int code) {
            Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 225), new Object[0]);
            
            if (this.listener != null) {
                this.listener.onDownloadPause(callback, code);
            }
        }

        @Override
        public void onDownloadStatusChanged(DownloadTask callback) {
            Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 118), HexDecryptUtils.decrypt(new byte[]{}, 68));
            
            if (this.listener != null) {
                this.listener.onDownloadStatusChanged(callback);
            }
        }

        @Override
        public void onDownloadSuccess(DownloadTask callback, String localPath) {
            Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 114), new Object[0]);
            AdCreativeLoader.this.tracker.onEvent(AdEvent.APP_DOWNLOAD_SUCCESS, AdCreativeLoader.this.adInfo);
            
            // The inner listener hears of success before the install is attempted.
            if (this.listener != null) {
                this.listener.onDownloadSuccess(callback, localPath);
            }
            
            // Install starts only if a file really exists at localPath, and APP_INSTALL_START is
            // reported just before it.
            if (FileUtils.exists(localPath)) {
                AdCreativeLoader.this.tracker.onEvent(AdEvent.APP_INSTALL_START, AdCreativeLoader.this.adInfo);
                PackageUtils.installApk(AdCreativeLoader.this.context, localPath);
            }
        }

        @Override
        public void onInstallSuccess() {
            Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 207));
        }

        @Override
        public void onInstallStart() {
            Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 217));
            AdCreativeLoader.this.tracker.onEvent(AdEvent.APP_INSTALL_START, AdCreativeLoader.this.adInfo);
        }
        
    }
    
    /**
     * Registered by registerInstallReceiver and reacts only to broadcasts whose package matches
     * the current ad.
     */
    public class InstallReceiver extends BroadcastReceiver {

        public InstallReceiver() {
        }
        
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored, so the equals calls below never see null.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            // Accepts either of two actions but only with a data URI. For a URI such as
            // "package:com.example.app" the scheme-specific part is "com.example.app".
            if ((action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 22))
                    || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 4))) && intent.getData() != null) {
                String packageName = intent.getData().getSchemeSpecificPart();
                // TextUtils.equals tolerates a null package name on either side.
                if (TextUtils.equals(AdCreativeLoader.this.adInfo.getPackageName(), packageName)) {
                    Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 253));
                    AdCreativeLoader.this.tracker.onEvent(AdEvent.APP_INSTALL_SUCCESS, AdCreativeLoader.this.adInfo);
                    // Once the ad's package is seen, the download receiver is released first and
                    // then this receiver removes itself, so later broadcasts are not handled.
                    AdCreativeLoader.this.unregisterDownloadReceiver();
                    // unregisterReceiver throws IllegalArgumentException if this receiver is not
                    // registered. Catching it keeps the launch check and file cleanup below
                    // running.
                    try{
                        AdCreativeLoader.this.context.unregisterReceiver(AdCreativeLoader.this.installReceiver);
                        AdCreativeLoader.this.installReceiver = null;
                    }catch (IllegalArgumentException e){
                        Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 129), Base64DecryptUtils.decrypt(new byte[]{}, 185), e);
                    }
                    // The launch check only runs for ads whose isAA() returns true.
                    if (AdCreativeLoader.this.adInfo.isAA()) {

                        AdManager.containersByActivity.execute(new Runnable() {

                            @Override
                            public void run() {
                                // The fields are checked again because the task runs later on the
                                // executor.
                                if (AdCreativeLoader.this.tracker != null && AdCreativeLoader.this.adInfo != null) {
                                    // 安装广播回调，启动App失败/成功埋点
                                    if (AdCreativeLoader.this.isAppInstalledCheck(AdCreativeLoader.this.adInfo)) {
                                        if (TextUtils.isEmpty(AdCreativeLoader.this.adInfo.getDeeplink())) {
                                            AdCreativeLoader.this.tracker.onEvent(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, AdCreativeLoader.this.adInfo);
                                        } else {
                                            AdCreativeLoader.this.tracker.onEvent(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, AdCreativeLoader.this.adInfo);
                                        }
                                    } else {
                                        AdCreativeLoader.this.tracker.onEvent(AdEvent.APP_LAUNCH_FAIL_DEEPLINK, AdCreativeLoader.this.adInfo);
                                    }
                                }
                            }
                        });
                    }
                    // The downloaded file is removed in the background once the install is seen.
                    AdCreativeLoader.this.notifyDownloadAction();
                }
            }
        }
        
    }

    /**
     * The tracker is the caller's; the context is reduced to its application context.
     */
    public AdCreativeLoader(Context context, AdEventTracker<T> tracker) {
        this.downloadListener = new DownloadCallback(null);
        this.context = context.getApplicationContext();
        this.tracker = tracker;
        // The validator is built from AppContext.getContext(), not from the context passed in.
        this.deeplinkValidator = new DeeplinkValidator(AppContext.getContext());
    }
    
    /**
     * The receiver is released before it is unregistered. Any exception is logged, and the field
     * then stays set.
     */
    public void unregisterDownloadReceiver() {
        try {
            if (this.downloadReceiver != null) {
                this.downloadReceiver.release();
                this.context.unregisterReceiver(this.downloadReceiver);
                this.downloadReceiver = null;
            }
        } catch (Exception e) {
            Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 37), Base64DecryptUtils.decrypt(new byte[]{}, 186), e);
        }
    }
    
    /**
     * Both removals share one try, so if the download receiver throws, the install receiver is not
     * attempted and both fields keep their values.
     */
    public void unregisterAll() {
        try {
            if (this.downloadReceiver != null) {
                this.downloadReceiver.release();
                this.context.unregisterReceiver(this.downloadReceiver);
                this.downloadReceiver = null;
            }
            if (this.installReceiver != null) {
                this.context.unregisterReceiver(this.installReceiver);
                this.installReceiver = null;
            }
        } catch (Exception e) {
            Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 227), Base64DecryptUtils.decrypt(new byte[]{}, 154));
        }
    }

    /**
     * Returns false for a null ad or when ClickEventType classifies the area as CLICK_DISABLE. A
     * null area counts as enabled; the logged text depends on whether it is a download ad.
     */
    public boolean isClickEnabled(T ad, ClickAreaType clickArea) {
        if (ad == null) {
            Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 211));
            return false;
        }
        if (clickArea != null && ClickEventType.typeOf(clickArea, ad) == ClickEventType.CLICK_DISABLE) {
            String log;
            if (ad.isAppDownloadAd()) {
                log = Base64DecryptUtils.decrypt(new byte[]{}, 74) + clickArea.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 149);
                Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 23), log);
            } else {
                log = Base64DecryptUtils.decrypt(new byte[]{}, 31) + clickArea.getDescribe() + Base64DecryptUtils.decrypt(new byte[]{}, 20);
                Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 147), log);
            }
            return false;
        }
        return true;
    }
    
    /**
     * Same checks as isClickEnabled, but on success it records the click type on the ad and starts
     * handling.
     */
    public void onAdClick(T ad, ClickAreaType clickArea) {
        if (ad == null) {
            Logger3.log(Base64DecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 132));
            return;
        }
        // With no area, classification is skipped, so the ad's click type is left as it was.
        if (clickArea == null) {
            Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 100), HexDecryptUtils.decrypt(new byte[]{}, 239));
            this.onAdClickStart(ad);
            return;
        }
        ClickEventType clickEventType = ClickEventType.typeOf(clickArea, ad);
        if (clickEventType == ClickEventType.CLICK_DISABLE) {
            String log;
            if (ad.isAppDownloadAd()) {
                log = Base64DecryptUtils.decrypt(new byte[]{}, 39) + clickArea.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 252);
                Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 124), log);
            } else {
                log = Base64DecryptUtils.decrypt(new byte[]{}, 131) + clickArea.getDescribe() + Base64DecryptUtils.decrypt(new byte[]{}, 59);
                Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 166), log);
            }
            return;
        }
        String log;
        // The switch only chooses log text; the behavior difference comes from the type stored on
        // the ad below.
        switch (clickEventType) {
            case CLICK_AUTO_DOWNLOAD:
                log = Base64DecryptUtils.decrypt(new byte[]{}, 141) + clickArea.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 250);
                Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 188), log);
                break;
            case CLICK_NO_AUTO_DOWNLOAD:
                log = HexDecryptUtils.decrypt(new byte[]{}, 19) + clickArea.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 83);
                Logger3.warn(HexDecryptUtils.decrypt(new byte[]{}, 251), log);
                break;
            case DEFAULT:
                if (ad.isAppDownloadAd()) {
                    log = Base64DecryptUtils.decrypt(new byte[]{}, 69) + clickArea.getDescribe() + Base64DecryptUtils.decrypt(new byte[]{}, 145);
                    Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 41), log);
                } else {
                    log = HexDecryptUtils.decrypt(new byte[]{}, 26) + clickArea.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 237);
                    Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 193), log);
                }
            default:
                break;
        }
        // Stored on the ad so code reading the ad later sees how the click was classified.
        ad.setClickEventType(clickEventType);
        this.onAdClickStart(ad);
    }

    /**
     * The throttle runs on the caller's thread and handleAdInfo runs on the executor. Example: a
     * click at 10000 ms is accepted, one at 10800 ms is dropped, and one at 11001 ms is accepted.
     */
    public void onAdClickStart(T ad) {
        if (!this.isClickAllowed()) {
            return;
        }
        AdManager.containersByActivity.execute(new Runnable() {
            @Override
            public void run() {
                AdCreativeLoader.this.handleAdInfo(ad);
            }
        });
    }

    /**
     * Chooses one outcome per click. An installed app is opened, a download ad either goes to a
     * scheme, starts a download, or falls back to the landing page, and other ads try their
     * deeplink before the landing page.
     */
    public final void handleAdInfo(T ad) {
        if (ad == null) {
            Logger3.log(HexDecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 208));
            return;
        }
        // Set first so download and install callbacks triggered by this click report against this
        // ad.
        this.adInfo = ad;
        String jumpTargetType = ad.getJumpTargetType();
        // When true, openLandingPage skips the in-app WebView and hands the URL to tryOpenApp.
        boolean isOpenWebView = TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 81), jumpTargetType);
        if (ad.isAppDownloadAd()) {
            // For an installed app, isAppInstalledCheck may itself open the app. Only if it fails
            // is the app started by package name through launchApp.
            if (PackageUtils.isInstalled(this.context, ad.getPackageName())) {
                if (this.isAppInstalledCheck(ad)) {
                    if (TextUtils.isEmpty(ad.getDeeplink())) {
                        this.tracker.onEvent(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, ad);
                    }else{
                        this.tracker.onEvent(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, ad);
                    }
                    return;
                }
                this.launchApp(ad);
                return;
            }
            // Float card data takes precedence over the landing page URL as the download link.
            String downloadLink = !TextUtils.isEmpty(ad.getFloatCardData()) ? ad.getFloatCardData() : ad.getLandingPageUrl();
            String log = HexDecryptUtils.decrypt(new byte[]{}, 251) + downloadLink + HexDecryptUtils.decrypt(new byte[]{}, 85);
            Logger3.warn(Base64DecryptUtils.decrypt(new byte[]{}, 137), log);
            // Registered before any download route, so the install broadcast is caught whichever
            // route finishes the install.
            this.registerInstallReceiver();
            // With no link at all, the ad is downloaded directly.
            if (TextUtils.isEmpty(downloadLink)) {
                this.startDownload(ad);
                return;
            } else {
                this.registerDownloadReceiver(ad.getPackageName());
                // If the scheme cannot be opened, control falls through to the landing page.
                if (this.openScheme(downloadLink)) {
                    return;
                }
            }
        } else if (!TextUtils.isEmpty(ad.getDeeplink()) && this.isAppInstalledCheck(ad)) {
            this.tracker.onEvent(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, ad);
            return;
        }
        this.openLandingPage(ad, isOpenWebView);
    }

    /**
     * Returns true if the validator accepts the ad's validation info, package and deeplink.
     * Otherwise the deeplink is actually opened through tryOpenApp, so true can mean the app was
     * just launched. Any Throwable yields false.
     */
    public final boolean isAppInstalledCheck(BaseAdInfo ad) {
        try {
            String deeplink = ad.getDeeplink();
            boolean isSupported = this.deeplinkValidator.isSupported(ad.getValidationInfo(), ad.getPackageName(), deeplink);
            return isSupported ? true : this.tryOpenApp(ad.getDeeplink(), ad.getPackageName());
        } catch (Throwable e) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 167), e);
            return false;
        }
    }
    
    /**
     * A start event is always reported before the result, and a null package name counts as a
     * failure.
     */
    public final void launchApp(T ad) {
        this.tracker.onEvent(AdEvent.APP_LAUNCH_START_PACKAGENAME, ad);
        if (ad.getPackageName() != null && PackageUtils.startApp(this.context, ad.getPackageName())) {
            this.tracker.onEvent(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, ad);
        } else {
            this.tracker.onEvent(AdEvent.APP_LAUNCH_FAIL_PACKAGENAME, ad);
        }
    }

    /**
     * The result is whatever AppContextHolder.openUri returns for this URL and optional package.
     */
    public final boolean tryOpenApp(String url, String packageName) {
        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 54), new Object[0]);
        return AppContextHolder.getInstance().openUri(this.context, url, packageName);
    }

    /**
     * An empty landing URL does nothing and reports no event.
     */
    public final void openLandingPage(T ad, boolean isOpenWebView) {
        String landingPageUrl = ad.getLandingPageUrl();
        if (!TextUtils.isEmpty(landingPageUrl)) {
            this.tracker.onEvent(AdEvent.APP_H5_LAUNCH_START, ad);
            // URLUtil.isNetworkUrl accepts http and https URLs; any other URL, or isOpenWebView
            // being true, goes to tryOpenApp with no package, and that result is ignored.
            if (URLUtil.isNetworkUrl(landingPageUrl) && !isOpenWebView) {
                    this.openWebView(this.context, ad);
            }else{
                this.tryOpenApp(ad.getLandingPageUrl(), null);
            }
        }
    }

    /**
     * A running download makes repeat clicks a no-op. A new task is created if there is none, it
     * is not in STATE_DONE, or its file is gone; only a done task whose file still exists is
     * installed again.
     */
    public final void startDownload(T ad) {
        if (this.downloadTask != null && this.downloadTask.isDownloading) {
            return;
        }
        if (this.downloadTask == null || this.downloadTask.state != DownloadTask.STATE_DONE || !FileUtils.exists(this.downloadTask.info)) {
            this.downloadTask = AppDownloader.getInstance().createDownload(this.context, ad, this.downloadListener);
        } else {
            this.downloadTask.install();
        }
    }

    /**
     * Allows a click only if more than 1000 ms have passed since the last accepted one; a gap of
     * exactly 1000 ms is rejected. Rejected clicks do not move lastClickTime.
     */
    public final boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        if (time - this.lastClickTime > 1000L) {
            this.lastClickTime = time;
            return true;
        }
        return false;
    }

    /**
     * Needs a non-empty URI with a deeplink prefix and a high enough installed version of a fixed
     * package. The activity is started in that package, and false sends the caller to the landing
     * page.
     */
    public final boolean openScheme(String schemeUri) {
        if (TextUtils.isEmpty(schemeUri) || !this.isDeeplink(schemeUri) || !this.isSupportedVersion(this.context)) {
            return false;
        }
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(schemeUri));
            intent.setPackage(Base64DecryptUtils.decrypt(new byte[]{}, 225));
            // FLAG_ACTIVITY_NEW_TASK, needed because the activity starts from an application
            // context.
            intent.addFlags(268435456);
            // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.
            intent.addFlags(8388608);
            // FLAG_ACTIVITY_MULTIPLE_TASK.
            intent.addFlags(134217728);
            this.context.getApplicationContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger3.error(Base64DecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 241), e);
            return false;
        }
    }

    /**
     * Matches either of two fixed prefixes; the caller has already ruled out an empty string.
     */
    public final boolean isDeeplink(String schemeUri) {
        return schemeUri.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 27)) || schemeUri.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 31));
    }

    /**
     * Compares the installed version code of a fixed package against the threshold 1914670 and
     * passes at that value or above.
     */
    public boolean isSupportedVersion(Context context) {
        return PackageUtils.getVersionCode(context, HexDecryptUtils.decrypt(new byte[]{}, 195)) >= 1914670;
    }

    /**
     * A null ad gives null; otherwise a copy made through JSON, so changes to the copy stay off
     * the original.
     */
    public final BaseAdInfo cloneAdInfo(BaseAdInfo ad) {
        if (ad == null) {
            return null;
        }
        return ad.cloneByJson();
    }

    /**
     * Does nothing if already registered, so repeated clicks do not stack receivers. Priority 1000
     * puts it early among ordered receivers, and the data scheme filter is what gives onReceive a
     * URI to read the package from.
     */
    public final void registerInstallReceiver() {

        if (this.installReceiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 224));
        intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 63));
        intentFilter.addDataScheme(HexDecryptUtils.decrypt(new byte[]{}, 168));
        this.installReceiver = new InstallReceiver();
        this.context.registerReceiver(this.installReceiver, intentFilter);
    }

    /**
     * Does nothing without a listener or when already registered. The tracker is given the package
     * name and the shared downloadListener.
     */
    public final void registerDownloadReceiver(String packageName) {
        
        if (this.downloadListener == null) {
            return;
        }
        if (this.downloadReceiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 254));
        this.downloadReceiver = new DownloadTracker(packageName);
        this.downloadReceiver.setCallback(this.downloadListener);
        this.context.registerReceiver(this.downloadReceiver, intentFilter);
    }

    /**
     * Builds the file path from the download directory, two fixed pieces and the trimmed action
     * URL. It reads adInfo when the task runs, not when it is queued.
     */
    public final void notifyDownloadAction() {
        HttpClient2.containersByActivity.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.deleteFile(StorageUtils.getDownloadDir(AdCreativeLoader.this.context) + HexDecryptUtils.decrypt(new byte[]{}, 236) + StringUtils2.trim(AdCreativeLoader.this.adInfo.getActionUrl()) + HexDecryptUtils.decrypt(new byte[]{}, 243));
            }
        });
    }

    /**
     * Only the ad id goes in the intent; the ad itself is put into AdInfoCache under that id
     * first. NEW_TASK is set because the caller passes the application context, and any failure is
     * logged instead of thrown.
     */
    public final void openWebView(Context context, T ad) {
        if (ad == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(ad.getLandingPageUrl())) {
                    return;
            }
            AdInfoCache.put(ad.getId(), ad);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.setFlags(268435456);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 205), ad.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 25), Base64DecryptUtils.decrypt(new byte[]{}, 175));
            context.startActivity(intent);
            Logger3.info(Base64DecryptUtils.decrypt(new byte[]{}, 201), HexDecryptUtils.decrypt(new byte[]{}, 93));
        } catch (Exception e) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 82), Base64DecryptUtils.decrypt(new byte[]{}, 73), e);
        }
    }
}
