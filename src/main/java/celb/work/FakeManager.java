/*
 * Fetches a remote JSON document once per process and, when it allows, shows a toast and then
 * opens a URL and exits the app. initNetMgr must run first: it fills the static app id, channel
 * and activity, then creates the singleton whose constructor starts the asynchronous GET with
 * those values. A 200 response goes to parser, which checks the code, a nested object and its
 * status, then stores msg and url in static fields and posts a delayed task that uses the saved
 * activity. Later initNetMgr calls only overwrite the statics; no new request is sent because the
 * instance already exists.
 */
package celb.work;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import celb.utils.MyLogger;
import celb.utils.RandomUtil;

import com.blankj.utilcode.util.AppUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.yyxx.infa.u2jgame;

import org.json.JSONObject;

import adsdk.base.lib.shared.common.app.ads.core.StringUtils;
import cz.msebera.android.httpclient.Header;

public class FakeManager {
    public static final String TAG = "FakeManager";
    private static final Object mInstanceSync = new Object();
    private static FakeManager mSignalManagerInstance = null;
    private static String app_id = "";
    private static String channel_id = "";
    private static String msg = "";
    private static Activity mAct;
    private MyLogger mLogger = MyLogger.getLogger(FakeManager.class.getSimpleName());
    private static String version = "0.2";
    private static String url = "";

    private FakeManager() {
        // Ports 80 and 443 are used for HTTP and HTTPS.
        AsyncHttpClient client = new AsyncHttpClient(true, 80, 443);
        String mVersionName = AppUtils.getAppVersionName();
        RequestParams params = new RequestParams();
        params.put("app_id", app_id);
        params.put("channel_id", channel_id);
        params.put("version", mVersionName);
        params.put("nonce", RandomUtil.random(1000000));
        // This local url shadows the static url field; the request path ends in the app id plus
        // ".json".
        String url = "" + app_id + ".json";
        client.get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onRetry(int retryNo) {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Decoded with the platform default charset; a null body throws here and is
                    // swallowed by the catch.
                    String json = new String(responseBody);
                    // Other success codes such as 204 are only logged, and parser is not called.
                    if (statusCode != 200) {
                        mLogger.v("FaManager return code: " + statusCode + json);
                        return;
                    }
                    parser(json);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failure is logged with no retry, and since the singleton is already built,
                // nothing fetches again in this process.
                mLogger.e(" FaManager get data onFailure: ");
            }
        });
    }

    private static FakeManager _getSignalManager() {
        // Guards lazy creation so concurrent first calls build only one instance and send only one
        // request.
        synchronized (mInstanceSync) {
            if (mSignalManagerInstance == null) {
                mSignalManagerInstance = new FakeManager();
            }
        }
        return mSignalManagerInstance;
    }

    public static void initNetMgr(String app_id, String _channel, Activity act) {
        // The statics must be set before _getSignalManager, because the constructor reads app_id
        // and channel_id when building the request.
        FakeManager.app_id = app_id;
        channel_id = _channel;
        mAct = act;
        _getSignalManager();
    }

    private void parser(String json) {
        JSONObject code_obj = null;
        int code = 0;
        mLogger.d("tag 151 FakeInfo json is = " + json);
        try {
            code_obj = new JSONObject(json);
            // getInt throws if "code" is missing or not numeric; the catch below then ends
            // parsing.
            code = code_obj.getInt("code");
            // The value is discarded, but a missing "msg" key still throws and aborts parsing.
            code_obj.getString("msg");
            if (code != 0 || !code_obj.has("")) {
                return;
            }
            JSONObject plugin_data = code_obj.getJSONObject("");
            if (plugin_data != null) {
                if (plugin_data.has("")) {
                    plugin_data.optInt("");
                }

            } else {
                return;
            }
            // The toast and redirect run only when "status" is present and equals 0; a missing
            // status does nothing.
            if (plugin_data.has("status") && plugin_data.optInt("status") == 0) {
                if (plugin_data.has("msg")) {
                    msg = plugin_data.optString("msg");
                    if (!StringUtils.isEmpty(msg)) {
                        u2jgame.toast(msg);
                    }
                }
                if (plugin_data.has("url")) {
                    url = plugin_data.optString("url");
                    if (!StringUtils.isEmpty(url)) {
                        // The Handler is bound to the looper of the thread running parser.
                        final Handler handler = new Handler();
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // No NEW_TASK flag is set because the intent is started from the
                                // saved Activity mAct.
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(url));
                                intent.setAction(Intent.ACTION_VIEW);
                                mAct.startActivity(intent);
                                // The app exits straight after launching the viewer.
                                AppUtils.exitApp();
                            }
                        };

                        // The 3000 ms delay gives the toast time to appear before the app leaves.
                        handler.postDelayed(runnable, 3000);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse error prints its stack trace and leaves the static msg and url as they
            // were.
            e.printStackTrace();
            return;
        }
    }
}
