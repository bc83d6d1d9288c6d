/*
 * Gates amounts against a running total and, when an amount is refused, shows a centered notice
 * dialog on the main thread. The total lives in the count field and in a SharedPreferences file
 * opened by init, so init must run before any other method or the null tracker fails. handleAd
 * resets the stored total on a month change, then adds successful amounts and records the save
 * time. tryConsume reads the level once and compares the amount and the total against per-level
 * caps.
 */
package app.device.sign;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dz.app.mig.R;
import com.config.ConfigHelper;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.device.core.base.flags.FlagHolder;
import app.device.core.base.runtime.ContextHolder;
import app.device.core.util.common.DisplayHelper;
import app.device.core.util.common.MainThread;
import app.device.core.util.counter.CounterHolder;
import app.util.PrefsStore;
import sdk.agent.base.util.helper.Logger2;

public class UsageLimiter {
    /**
     * Level read lazily by tryConsume; -1 means not loaded yet.
     */
    public int context;
    public int count;
    public SharedPreferences tracker;

    public UsageLimiter() {
        this.tracker = null;
        this.context = -1;
        this.count = 0;
    }

    public final void showDialog(String str) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                // Built inside the posted Runnable so that all view work happens on the main
                // thread, whichever thread calls showDialog.
                Dialog dialog = new Dialog(ContextHolder.getInstance().getContext(), R.style.notice_dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(null);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null) {
                        // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the window sizes to its
                        // content and sits in the middle of the screen.
                        attributes.height = -2;
                        attributes.width = -2;
                        attributes.gravity = 17;
                    }
                    window.setAttributes(attributes);
                }
                LinearLayout inflate = (LinearLayout) LayoutInflater.from(ContextHolder.getInstance().getContext()).inflate(R.layout.notice_dialog_content, null);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_content);
                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_OK);
                int width = DisplayHelper.getInfo(ContextHolder.getInstance().getContext()).getWidth();
                // Content width is four fifths of the display width; for example, 1080 pixels
                // gives 864.
                dialog.setContentView(inflate, new LinearLayout.LayoutParams((width * 4) / 5, -2));
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
                textView.setText(str);
                dialog.show();
            }
        });
    }

    public int getCount() {
        return this.count;
    }

    // Clears the stored total when the last saved time falls in another month.
    public void resetIfNewMonth() {
        Calendar instance = Calendar.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        instance.setTimeInMillis(currentTimeMillis);
        int i = instance.get(2);
        // With no saved time the default is now, so the months match and nothing is reset. Only
        // the month field is compared, not the year.
        instance.setTimeInMillis(this.tracker.getLong(HexDecryptUtils.decrypt(new byte[0],157), currentTimeMillis));
        if (i != instance.get(2)) {
            this.tracker.edit().putInt(HexDecryptUtils.decrypt(new byte[0],140), 0).apply();
            this.count = 0;
        }
    }

    public int readCount() {
        return this.tracker.getInt(HexDecryptUtils.decrypt(new byte[0],83), 0);
    }

    public void addCount(int i) {
        // The field and both stored values are each raised by i.
        this.count += i;
        this.tracker.edit().putInt(Base64DecryptUtils.decrypt(new byte[0],26), getCount() + i).apply();
        this.tracker.edit().putInt(HexDecryptUtils.decrypt(new byte[0],55), readCount() + i).apply();
    }

    // Returns true (and shows a notice) when the amount is not allowed for the current level.
    public boolean tryConsume(int i) {
        String string = ConfigHelper.getValue(Base64DecryptUtils.decrypt(new byte[0],188));
        // Returns false without any check when the config value is missing or equals the given
        // string and the flag is off.
        if ((string == null || string.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[0],65))) && !FlagHolder.get().isEnabled()) {
            return false;
        }
        try {
            // A shared counter, when present, overrides the local total; any error it throws is
            // ignored and the old count is kept.
            if (CounterHolder.instance != null) {
                this.count = CounterHolder.instance.get();
            }
        } catch (Throwable th) {
        }
        if (this.context == -1) {
            String key;
            String defaultValue;
            // Picks the key and default value depending on whether another stored string is empty;
            // parseInt throws on a non-numeric value.
            if (TextUtils.isEmpty(PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[0],164), ""))) {
                key = HexDecryptUtils.decrypt(new byte[0],165);
                defaultValue = Base64DecryptUtils.decrypt(new byte[0],245);
            } else {
                key = Base64DecryptUtils.decrypt(new byte[0],105);
                defaultValue = HexDecryptUtils.decrypt(new byte[0],72);
            }
            this.context = Integer.parseInt(PrefsStore.getString(key, defaultValue));
        }
        String str = HexDecryptUtils.decrypt(new byte[0],250) + this.count + Base64DecryptUtils.decrypt(new byte[0],183) + this.context;
        Logger2.log(HexDecryptUtils.decrypt(new byte[0],175), str);
        String str2;
        int i2 = this.context;
        // Levels below 8, including negatives, always refuse with a fixed message.
        if (i2 < 0) {
            str2 = HexDecryptUtils.decrypt(new byte[0],44);
        } else if (i2 < 8) {
            str2 = Base64DecryptUtils.decrypt(new byte[0],35);
        } else if (i2 < 16) {
            // Allows the amount only if it is at most 5000 and the new total stays at or under
            // 20000; for example, count 18000 plus 3000 gives 21000 and is refused.
            if (i <= 5000 && this.count + i <= 20000) {
                return false;
            }
            // The remaining allowance is clamped at zero and divided by 100 for display, so 20000
            // - 18000 = 2000 shows as 20 in the format's pattern.
            int i3 = 20000 - this.count;
            if (i3 < 0) {
                i3 = 0;
            }
            String format = new DecimalFormat(HexDecryptUtils.decrypt(new byte[0],209)).format(i3 / 100.0F);
            StringBuilder sb = new StringBuilder();
            sb.append(Base64DecryptUtils.decrypt(new byte[0],185));
            sb.append(format);
            sb.append(HexDecryptUtils.decrypt(new byte[0],182));
            str2 = sb.toString();
        } else {
            // Level 18 and above always allows. Levels 16 and 17 use caps of 10000 per amount and
            // 40000 in total.
            if (i2 >= 18 || (i <= 10000 && this.count + i <= 40000)) {
                return false;
            }
            int i3 = 40000 - this.count;
            if (i3 < 0) {
                i3 = 0;
            }
            String format2 = new DecimalFormat(HexDecryptUtils.decrypt(new byte[0],124)).format(i3 / 100.0F);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(HexDecryptUtils.decrypt(new byte[0],112));
            sb2.append(format2);
            sb2.append(Base64DecryptUtils.decrypt(new byte[0],11));
            str2 = sb2.toString();
        }
        showDialog(str2);
        return true;
    }

    public void handleAd(AdTracker adTracker) {
        // Resets first, so an amount in a new month starts from zero instead of last month's
        // total.
        resetIfNewMonth();
        // Only status 0 counts toward the total; any other status changes nothing.
        if (adTracker.getStatus() == 0) {
            addCount(adTracker.getAmount());
            this.tracker.edit().putLong(HexDecryptUtils.decrypt(new byte[0],54), System.currentTimeMillis()).apply();
            try {
                if (CounterHolder.instance != null) {
                    CounterHolder.instance.set(adTracker.getAmount());
                    this.count = CounterHolder.instance.get();
                }
            } catch (Throwable th) {
            }
        }
    }

    public void init(String str) {
        // Mode 0 is MODE_PRIVATE; the file name comes from the caller.
        this.tracker = AppProvider.getInstance().getApplication().getApplicationContext().getSharedPreferences(str, 0);
        this.count = this.tracker.getInt(HexDecryptUtils.decrypt(new byte[0],180), 0);
        resetIfNewMonth();
    }
}
