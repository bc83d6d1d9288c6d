/*
 * Runs ad-loading tasks so that no more than ten are in flight at once, and later tasks wait in a
 * first-in, first-out queue. enqueue either starts a task on the shared thread pool or parks it.
 * Each run makes one HTTP request and turns the returned ad entries into BaseAdInfo objects. It
 * then reports success or an AdError to the task's listener. release runs after every outcome to
 * free the slot and start the oldest waiting task. Both enqueue and release hold the instance lock
 * while changing the two queues.
 */
package app.ad.loader;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ad.common.Logger;
import app.ad.common.ThreadPools;
import app.ad.common.error.AdError;
import app.ad.loader.model.AdResult;
import app.ad.loader.model.AdTask;
import app.ad.loader.net.HttpResponse;

public class TaskExecutor {
    /**
     * 等待队列
     */
    public final Deque<AdTask> waitingTasks = new ArrayDeque<>();
    /**
     * 执行队列
     */
    public final Deque<AdTask> runningTasks = new ArrayDeque<>();

    /**
     * 根据类型拼接文本
     */
    private String buildMessage(String url, String pn) {
        // Chooses the text by pn. Both "0" and "1" place the task url between two fixed texts, and
        // any other value, including null, returns one fixed text without the url.
        if (TextUtils.equals(pn, String.valueOf(0))) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 237) + url
                    + Base64DecryptUtils.decrypt(new byte[]{}, 66);
        }
        if (TextUtils.equals(pn, String.valueOf(1))) {
            return HexDecryptUtils.decrypt(new byte[]{}, 17) + url + Base64DecryptUtils.decrypt(new byte[]{}, 137);
        }
        return Base64DecryptUtils.decrypt(new byte[]{}, 169);
    }

    /**
     * Never returns null. A null or invalid result gives an empty list, and an entry that fails to
     * parse is logged and skipped, so the list can be shorter than the array.
     */
    private List<BaseAdInfo> parseAds(AdResult result) {
        List<BaseAdInfo> ads = new ArrayList<>();
        if(result!=null&&result.isValid()){
            JSONArray array = result.getAdArray();
            JSONObject extra = result.getExtra();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj;
                try {
                    obj = array.getJSONObject(i);
                    // Each JSON entry is turned back into a string and mapped by Gson. The one
                    // shared extra object is then applied to every ad in the list.
                    BaseAdInfo info = GsonHolder.b().fromJson(obj.toString(), BaseAdInfo.class);
                    applyExtra(extra, info);
                    ads.add(info);
                } catch (JSONException e) {
                    Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 105),Base64DecryptUtils.decrypt(new byte[]{}, 144),e);
                }
            }
        }
        return ads;
    }

    private void applyExtra(JSONObject extra, BaseAdInfo info){
        if(extra != null && info !=null){
            try {
                // optLong and optInt return 0 for a missing key, so a missing key sets that field
                // on the ad to 0.
                long time = extra.optLong(Base64DecryptUtils.decrypt(new byte[]{}, 101));
                int num = extra.optInt(HexDecryptUtils.decrypt(new byte[]{}, 86));
                info.setRefreshInterval(time);
                info.setCirculationMaxTime(num);
            }catch (Exception e){
                Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 59),HexDecryptUtils.decrypt(new byte[]{}, 229),e);
            }
        }
    }

    /**
     * enqueue and release call this while holding the lock, but the network request itself runs on
     * a pool thread, so the lock is not held during it.
     */
    private void execute(final AdTask task) {
        ThreadPools.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpResponse<AdResult> response = HttpClient.getInstance()
                            .request(AppContext.currentContext(),task);
                    if(response != null && response.isOk() && response.getResult().isValid()){
                        List<BaseAdInfo> adList = parseAds(response.getResult());
                        // The listener may receive an empty list if every entry failed to parse.
                        task.listener.onAdLoaded(adList);
                        return;
                    }
                    AdError error = new AdError();
                    String tag;
                    StringBuilder builder;
                    int code;
                    // There are three failure cases: no response at all, a server result with a
                    // non-zero code, or otherwise the HTTP status.
                    if (response == null) {
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 40);
                        builder = new StringBuilder();
                        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 0));
                        // The error keeps AdError's default code, and that same default is what
                        // gets logged.
                        code = error.getCode();
                    } else if (response.getResult() != null && response.getResult().getCode() != 0) {
                        code = response.getResult().getCode();
                        String message = response.getResult().getMessage();
                        // For example, server code 300255 reaches the listener as 2002 with text
                        // built from the task's url and pn, while the log still shows 300255. A
                        // code such as 40001 is passed through unchanged with the server's
                        // message.
                        if (code == 300255) {
                            error.setCode(2002);
                            message = buildMessage(task.url, task.pn);
                        } else {
                            error.setCode(code);
                        }
                        error.setMessage(message);
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 56);
                        builder = new StringBuilder();
                        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 219));
                    } else {
                        // This case covers a missing result or a result code of 0 when the
                        // response was not OK or the result was invalid. The error code becomes
                        // the HTTP status value.
                        error.setCode(response.getStatus().value());
                        tag = Base64DecryptUtils.decrypt(new byte[]{}, 21);
                        builder = new StringBuilder();
                        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 123));
                        code = error.getCode();
                    }
                    Logger.log(tag, builder.append(code).toString());
                    task.listener.onAdFailed(error);
                } catch (Exception e) {
                    // Any exception from the try block ends up here, including one thrown by a
                    // listener callback. The listener then gets an error with a fixed message and
                    // the default code.
                    AdError error = new AdError();
                    error.setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 117));
                    task.listener.onAdFailed(error);
                    Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 169),
                            Base64DecryptUtils.decrypt(new byte[]{}, 1), e);
                } finally {
                    // Runs on every path, including the early return after success. Without it,
                    // finished tasks would keep their slots, and once ten were held no new task
                    // would start.
                    release(task);
                }
            }
        });
    }

    /**
     * 最多同时执行 10 个任务，其余进入等待队列
     */
    public synchronized void enqueue(AdTask task) {
        // For example, with ten tasks running, the eleventh is added to waitingTasks and starts
        // only when release frees a slot.
        if (runningTasks.size() < 10) {
            runningTasks.add(task);
            execute(task);
        } else {
            waitingTasks.add(task);
        }
    }

    private synchronized void release(AdTask task) {
        // Removes the first element equal to the task.
        runningTasks.remove(task);
        if (waitingTasks.size() > 0) {
            // add appends to the tail and poll takes from the head, so the oldest waiting task
            // starts first. Only one task is promoted per release, which keeps the running count
            // at ten or fewer when tasks enter through enqueue.
            AdTask waiter = waitingTasks.poll();
            runningTasks.add(waiter);
            execute(waiter);
        }
    }
}
