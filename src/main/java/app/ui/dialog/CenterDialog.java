package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import app.ads.core.util.DeviceUtils;

/**
 * A dialog in the middle of the screen, of a given width in dp and height, with its own layout.
 */
public class CenterDialog extends Dialog {

    public CenterDialog(Context context, float widthDp, int height, int layoutRes, int styleRes) {
        super(context, styleRes);
        setContentView(layoutRes);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(DeviceUtils.dpToPx(context, widthDp), height);
        }
    }
}
