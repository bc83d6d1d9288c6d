/*
 * Shows an ActivateInfo as a modal Dialog on the current foreground Activity and passes show,
 * dismiss and button clicks on to the caller's Listener. The constructor registers the instance
 * for mute changes, so a change to muted closes the dialog. A runnable posted on the content view
 * closes it after the task's delay. The dialog field holds the dialog this instance tracks, and
 * dismiss clears it only when that dialog is showing.
 */
package ads.sdk.core.internal.impl.activate.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import ads.sdk.core.internal.impl.activate.ActivateInfo;
import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;
import app.sdk.ad.ui.widget.tracking.MuteListener;
import app.sdk.ad.ui.widget.util.ActivityUtils;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import ads.sdk.core.internal.impl.utils.ResourceUtils;
import app.ads.core.util.DeviceUtils;

public class Placeholder implements AppContextHolder, MuteListener {

    /**
     * Null until show builds a dialog. dismiss sets it back to null once it closes a showing
     * dialog.
     */
    public Dialog dialog;

    /**
     * Registering with the shared tracking executor is what makes onMuteChanged get called on this
     * instance.
     */
    public Placeholder() {
        app.sdk.ad.ui.widget.tracking.TaskExecutor.getInstance().register(this);
    }

    @Override
    public void onMuteChanged(boolean isMuted) {
        // Only a change to muted closes the popup. Unmuting leaves it as it is and does not reopen
        // it.
        if (isMuted) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // A second call, or the timeout firing after an earlier dismiss, finds the field null and
        // does nothing.
        if (dialog != null && dialog.isShowing()) {
            // This fires the OnDismissListener set in show, which calls listener.onDismissed.
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Joins four decrypted fragments around the task title. A null or empty title adds an empty
     * string rather than the text null. task must be non-null, which show checks before calling
     * this.
     */
    public final String buildTitle(ActivateInfo task) {
        return new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 190))
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 140))
                .append(TextUtils.isEmpty(task.getTitle()) ? "" : task.getTitle())
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 186))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 67))
                .toString();
    }

    @Override
    public void show(ActivateInfo task, final AppContextHolder.Listener listener) {
        // With a null task or no valid foreground Activity, show returns without building a dialog
        // and without calling any listener method.
        if (task == null) {
            return;
        }
        Activity activity = CurrentActivityHolder.getInstance().getActivity();
        if (activity == null || ActivityUtils.isInvalid(activity)) {
            return;
        }
        ActivatePopupStyleViewA view = ActivatePopupStyleViewA.a(activity);
        view.setTitle(buildTitle(task));
        // Each handler checks listener for null, so show also works with a null listener.
        view.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancelClick(view);
                }
            }
        });
        view.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOpenClick(view);
                }
            }
        });
        // close the dialog automatically once the display time has passed
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The timeout goes through dismiss, so it does nothing if the dialog has already
                // closed. The delay from task.getDelay() is in milliseconds, as View.postDelayed
                // expects.
                Placeholder.this.dismiss();
            }
        }, task.getDelay());
        // The dialog theme is found through ResourceUtils from a decrypted style name.
        this.dialog = new Dialog(activity, ResourceUtils.getStyle(Base64DecryptUtils.decrypt(new byte[]{}, 162)));
        this.dialog.setContentView(view);
        this.dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onShown();
                }
            }
        });
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
        applyWindowSize(this.dialog);
        // With both cancel flags false, back presses and outside touches do not close the dialog.
        // It closes only through dismiss, which the timeout, a mute or the caller can trigger.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        this.dialog.show();
    }

    /**
     * Sets the window width to the screen width minus 12dp on each side, with the height wrapping
     * the content. For example, a 1080 px screen where dpToPx turns 12dp into 36 px gives 1080 -
     * 72 = 1008 px. If the window or its attributes are null, it returns and changes nothing.
     */
    public final void applyWindowSize(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }
        // screen width minus a 12dp margin on each side
        params.width = DeviceUtils.getScreenWidth(AppContext.getContext()) - DeviceUtils.dpToPx(AppContext.getContext(), 12.0F) * 2;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
