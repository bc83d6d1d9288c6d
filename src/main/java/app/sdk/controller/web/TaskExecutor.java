package app.sdk.controller.web;

import android.webkit.JavascriptInterface;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/**
 * The JavaScript bridge of an HTML ad template: the page's calls are handed to the handler on the
 * main thread.
 */
public class TaskExecutor {
    public final TemplateUIController.RejectHandler handler;

    public TaskExecutor(TemplateUIController.RejectHandler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void onClose() {
        post(() -> handler.onClose());
    }

    @JavascriptInterface
    public void onClick(final String resource) {
        post(() -> handler.onClick(resource));
    }

    @JavascriptInterface
    public void onPrivacy() {
        post(() -> handler.onPrivacy());
    }

    @JavascriptInterface
    public void onPermission() {
        post(() -> handler.onPermission());
    }

    private void post(Runnable runnable) {
        if (handler != null) {
            AppContext.getMainHandler().post(runnable);
        }
    }
}
