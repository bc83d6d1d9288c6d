/*
 * Base task type for the SDK's executor: subclasses put their work in perform, and run wraps it so
 * a failure is logged under the task's tag and name. Tag and name are cleaned once in the
 * constructor.
 */
package app.ads.sdk.internal.common.core.task;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ads.sdk.internal.common.core.TextCleaner;
import AppConfig.app.ads.sdk.common.core.Logger3;

// Runnable that logs anything thrown by perform() instead of letting it escape
public abstract class SafeRunnable implements Runnable{
    public String tag;
    public boolean flag;

    public String name;
    public SafeRunnable(String tag, String taskName){
        // The two-argument form sets flag to false.
        this(tag, taskName, false);
    }

    public SafeRunnable(String tag, String name, boolean flag){
        // Stored values go through TextCleaner.clean, so logs use the cleaned text.
        this.tag = TextCleaner.clean(tag);
        this.name = TextCleaner.clean(name);
        this.flag = flag;
    }

    public abstract void perform() throws Exception;

    @Override
    public final void run() {
        try{
            perform();
        }catch(Throwable e){
            String format = String.format(HexDecryptUtils.decrypt(new byte[]{}, 92), name);
            Logger3.error(tag, format, e);
        }
    }


}
