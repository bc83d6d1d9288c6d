/*
 * Builds a fixed list of module classes, creates each through its no-argument constructor and
 * starts it either through a posted runnable or on a background pool, depending on isSync.
 * getModuleClasses fills the shared static list on first use and returns that same list
 * afterwards. A class that fails to construct is logged and skipped, so the remaining modules
 * still start.
 */
package app.deeplink.init;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import com.cyretro.unity.PluginLogger;

public class ModuleLoader {
    /**
     * Filled lazily by getModuleClasses; it is public, so code that assigns or edits it changes
     * which modules initAll starts.
     */
    public static List<Class<? extends AppModule>> moduleClasses;

    public static void initAll(Application context) {
        List<Class<? extends AppModule>> list = getModuleClasses();
        for (Class c : list) {
            if (c == null) continue;
            AppModule module = null;
            try {
                // newInstance needs an accessible no-argument constructor, and a new instance is
                // made on every initAll call.
                module = (AppModule) c.newInstance();
            } catch (Exception e) {
                String error = e.getMessage();
                PluginLogger.logErrorMessage(HexDecryptUtils.decrypt(new byte[]{}, 98), error);
            }
            // module stays null when construction threw, so that class is skipped after its error
            // is logged.
            if (module == null) continue;
            // Sync modules are posted, the others run on the background executor.
            if (module.isSync()) {
                initOnMain(module, context);
            } else {
                initInBackground(module, context);
            }
        }
    }

    public static void initInBackground(final AppModule module, final Application context) {
        // tracker runs later on a pool thread, so this method returns before the module has been
        // initialized.
        app.core.task.common.thread.Placeholder.getInstance().cachedPool.execute(new Runnable() {
            @Override
            public void run() {
                if (module != null) {
                    module.tracker(context);
                }
            }
        });
    }

    public static List<Class<? extends AppModule>> getModuleClasses() {
        if (moduleClasses == null) {
            moduleClasses = new ArrayList<>();
            // This is the order in which modules are started, but posted and pooled modules can
            // finish in any order relative to each other.
            moduleClasses.add(ResourceCache.class);
            moduleClasses.add(DownloadCallback.class);
            moduleClasses.add(AdSource.class);
            moduleClasses.add(TaskExecutor.class);
            moduleClasses.add(DebugModule.class);
            moduleClasses.add(AppContextHolder.class);
            moduleClasses.add(ActivityTracker.class);
        }
        return moduleClasses;
    }

    public static void initOnMain(final AppModule module, final Application context) {
        // The runnable is handed to Logger3.post instead of being run here, so the module is
        // initialized when that poster runs it.
        ads.banner.cache.store.page.Logger3.post(new Runnable() {
            @Override
            public void run() {
                if (module != null) {
                    module.tracker(context);
                }
            }
        });
    }
}
