// Stand-in for the MiMo ad SDK's landing-page screen (com.miui.zeus.mimo.sdk.view.WebViewActivity):
// an empty screen; the ad id comes as an extra.
package com.miui.zeus.mimo.sdk.view;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
