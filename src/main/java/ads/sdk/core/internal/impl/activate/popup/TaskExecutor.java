/*
 * Shows an ActivateInfo as a floating popup with an image and a title on the current foreground
 * Activity. The layout comes from ActivatePopupStyleViewB and is wrapped, together with the task's
 * delay, by DownloadCallback.create. When the view attaches to or detaches from a window, the
 * listener gets onShown or onDismissed. The two buttons map to onOpenClick and onCancelClick. The
 * constructor registers the instance for mute changes, so a change to muted closes the popup.
 */
package ads.sdk.core.internal.impl.activate.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;

import ads.sdk.core.internal.impl.activate.ActivateInfo;
import ads.sdk.core.internal.impl.floating.DownloadCallback;
import app.sdk.ad.ui.widget.tracking.CurrentActivityHolder;
import app.sdk.ad.ui.widget.tracking.MuteListener;
import app.sdk.ad.ui.widget.util.ActivityUtils;

public class TaskExecutor implements AppContextHolder, MuteListener {

    /**
     * Holds the wrapper from the latest show. dismiss closes it and sets the field back to null.
     */
    public DownloadCallback floatingView;

    public TaskExecutor() {
        app.sdk.ad.ui.widget.tracking.TaskExecutor.getInstance().register(this);
    }

    @Override
    public void onMuteChanged(boolean isMuted) {
        if (isMuted) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Copying the field into a local first means the null check and the dismiss call act on
        // the same object.
        DownloadCallback current = this.floatingView;
        if (current != null) {
            current.dismiss();
            this.floatingView = null;
        }
    }

    /**
     * Builds the title the same way as the dialog variant: four decrypted fragments around the
     * task title, with a null or empty title turned into an empty string.
     */
    public final String buildTitle(ActivateInfo task) {
        return new StringBuilder(HexDecryptUtils.decrypt(new byte[]{}, 165))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 181))
                .append(TextUtils.isEmpty(task.getTitle()) ? "" : task.getTitle())
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 137))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 196))
                .toString();
    }

    @Override
    public void show(ActivateInfo task, final AppContextHolder.Listener listener) {
        // Without a valid foreground Activity, show returns with no popup and no listener
        // callbacks.
        Activity activity = CurrentActivityHolder.getInstance().getActivity();
        if (activity == null || ActivityUtils.isInvalid(activity)) {
            return;
        }
        ActivatePopupStyleViewB popup = ActivatePopupStyleViewB.a(activity);
        popup.setImage(task.getImage());
        popup.setTitle(buildTitle(task));
        popup.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOpenClick(view);
                }
            }
        });
        popup.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancelClick(view);
                }
            }
        });
        // The listener hears onDismissed whenever the view leaves its window, whatever removed it,
        // and hears onShown again if the view is attached once more.
        popup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (listener != null) {
                    listener.onShown();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
        // The field is set before show, so a dismiss or mute that arrives afterwards can reach
        // this wrapper.
        floatingView = DownloadCallback.create(popup, task.getDelay());
        floatingView.show();
    }
}
