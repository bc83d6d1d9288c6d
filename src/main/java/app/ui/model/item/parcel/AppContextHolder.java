/*
 * Starts screens from one shared holder. openWebView sends a URL, title and tracking title to
 * WebViewActivity2 when given an Activity. openPlaceholder packs a summary and close time into a
 * Placeholder parcel for PlaceholderActivity.
 */
package app.ui.model.item.parcel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.placeholder.PlaceholderActivity;
import com.braratra.WebViewActivity2;

import ads.banner.cache.store.page.Logger2;
import ads.banner.cache.store.page.Logger3;

public class AppContextHolder extends app.core.task.common.singleton.Placeholder {

    /**
     * Returns the single instance kept by the inherited getInstance, cast to this class.
     */
    public static AppContextHolder getHolder() {
        return (AppContextHolder) getInstance(AppContextHolder.class);
    }

    public void openWebView(final Context context, final String url, final String title, final String trackTitle) {
        // Only an Activity context starts the screen; any other context just logs the URL through
        // Logger2 and opens nothing.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, WebViewActivity2.class);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 28), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 186), title);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 225), trackTitle);
            context.startActivity(intent);
        } else {
            String message = HexDecryptUtils.decrypt(new byte[]{}, 57) + url;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 36), message);
        }
    }

    public void openPlaceholder(final Context context, final String summary, final String closeTime) {
        // The intent is built and started inside the Runnable given to Logger3.post, so the launch
        // happens when that Runnable runs, not during this call.
        Logger3.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, PlaceholderActivity.class);
                Placeholder holder = new Placeholder();
                holder.summary = summary;
                // The close time goes into the closeImageView field, which the parcel carries as a
                // string.
                holder.closeImageView = closeTime;
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 139), holder);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Same as the three-argument form with a null close time.
     */
    public void openPlaceholder(final Context context, final String summary) {
        this.openPlaceholder(context, summary, null);
    }

}
