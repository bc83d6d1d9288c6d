/*
 * Gates SDK use behind an init step. init records in Placeholder's static fields whether the
 * service is installed, then marks the SDK as loaded. Both queries throw until init has run. The
 * OUID is fetched through TaskExecutor.UpdateCallback.instance with the application context.
 */
package app.sdk.api;

import android.content.Context;

import app.sdk.vendor.cache.remote.service.Placeholder;
import app.sdk.vendor.cache.remote.service.TaskExecutor;

public class SdkFacade {

    /**
     * SDK功能是否启用
     */
    public static boolean isSdkEnabled() {
        if (!Placeholder.loaded) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return Placeholder.enabled;
    }

    /**
     * SDK初始化
     */
    public static void init(Context context) {
        Placeholder.enabled = TaskExecutor.UpdateCallback.instance.isServiceInstalled(context.getApplicationContext());
        Placeholder.loaded = true;
    }

    /**
     * 查询OUID
     */
    public static String getOuid(Context context) {
        if (!Placeholder.loaded) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return TaskExecutor.UpdateCallback.instance.fetch(context.getApplicationContext(),
                "OUID");
    }
}
