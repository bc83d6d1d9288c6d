// Stand-in for the landing-page SDK's web screen (com.miui.zeus.landingpage.sdk.activity.WebViewActivity).
package com.miui.zeus.landingpage.sdk.activity;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
