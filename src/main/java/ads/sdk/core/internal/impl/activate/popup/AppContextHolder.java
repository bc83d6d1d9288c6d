/*
 * Contract for a popup that shows an ActivateInfo, reports its lifecycle and button clicks through
 * a Listener, and closes on dismiss.
 */
package ads.sdk.core.internal.impl.activate.popup;

import android.view.View;

import ads.sdk.core.internal.impl.activate.ActivateInfo;

public interface AppContextHolder {

    void dismiss();

    void show(ActivateInfo task, Listener listener);

    interface Listener {

        void onShown();

        void onOpenClick(View view);

        void onCancelClick(View view);

        void onDismissed();
    }
}
