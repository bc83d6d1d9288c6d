/*
 * Gets a native ad for a controller from AdManager and makes sure the ad's bitmap width and height
 * end up in the params of the ad's own controller. If the ad has image URLs, the first one is
 * loaded asynchronously through NativeAdLoader, and the callback stores the bitmap, writes its
 * size and logs it. With no URLs, a bitmap already on the ad has its size written at once. A
 * missing ad is reported as an error; an image load failure, and some ads with neither URLs nor a
 * bitmap, are reported as events.
 */
package app.sdk.ad.Sender;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import app.ad.splash.AdController;
import app.sdk.ad.core.AdManager;
import app.sdk.ad.core.NativeAd2;
import app.sdk.core.ad.image.ImageCallback;
import app.sdk.core.ad.image.NativeAdLoader;
import ads.banner.cache.store.page.Logger2;

public class AdLoader {

    // Loads the ad's first image (or reuses its bitmap) and stores the bitmap size in the controller's params.
    public static void load(final AdController controller) {
        // A null controller makes the whole call a no-op.
        if(controller != null){
            final NativeAd2 nativeAd = AdManager.getInstance().load(controller);
            if(nativeAd == null){
                // With no ad there is nothing to size, so an error is reported and the method
                // returns before any image work starts.
                controller.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 25),"", "");
                return;
            }
            if(nativeAd.getImageUrls() != null && nativeAd.getImageUrls().size() > 0) {
                // Only the first URL is used and any others are ignored; the cast requires the
                // list to hold strings.
                final String imgUrl = (String) nativeAd.getImageUrls().get(0);
                // The load is asynchronous, so this method returns before either callback runs and
                // the params are not yet filled.
                NativeAdLoader.getSender().loadImage(AdManager.getInstance().getApplication(), imgUrl, new ImageCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (bitmap != null) {
                            // A bitmap already on the ad is kept, and this callback then writes
                            // neither params nor logs.
                            if (nativeAd.getBitmap() == null) {
                                nativeAd.setBitmap(bitmap);

                                // The size goes into the params of the ad's own controller, which
                                // need not be the controller passed in, while the log message
                                // below uses the passed controller's ad and position ids.
                                final AdController adController = nativeAd.getAdController();
                                if (adController != null) {
                                    final HashMap<String, String> adControllerParams = adController.getParams();
                                    if (adControllerParams != null) {
                                        adControllerParams.put(HexDecryptUtils.decrypt(new byte[]{}, 90), String.valueOf(bitmap.getWidth()));

                                        adControllerParams.put(HexDecryptUtils.decrypt(new byte[]{}, 135), String.valueOf(bitmap.getHeight()));

                                        {
                                            String message = Base64DecryptUtils.decrypt(new byte[]{}, 187) + controller.getAdId() + HexDecryptUtils.decrypt(new byte[]{}, 151) + controller.getPosId();
                                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 250), message);
                                        }

                                        {
                                            String message = HexDecryptUtils.decrypt(new byte[]{}, 156) + bitmap.getWidth() + HexDecryptUtils.decrypt(new byte[]{}, 38) + bitmap.getHeight();
                                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 167), message);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String url, String msg) {
                        // A failed load is only reported as an event, and the ad's bitmap stays
                        // unset.
                        String errMessage = Base64DecryptUtils.decrypt(new byte[]{}, 137) + url + HexDecryptUtils.decrypt(new byte[]{}, 16) + msg;
                        controller.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 243), errMessage, "","");
                    }
                });
            }
            else if(nativeAd.getBitmap() != null){
                // Here the size is written synchronously from the bitmap already held by the ad,
                // under the same controller lookup as in the callback.
                final AdController adController = nativeAd.getAdController();
                if(adController != null){
                    final HashMap<String, String> adControllerParams = adController.getParams();
                    if(adControllerParams != null){
                        adControllerParams.put(HexDecryptUtils.decrypt(new byte[]{}, 41), String.valueOf(nativeAd.getBitmap().getWidth()));

                        adControllerParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 114), String.valueOf(nativeAd.getBitmap().getHeight()));
                    }
                }
            }
            else{
                // The event is sent only when isBitmapEmpty returns null or empty text, no error
                // is recorded on the ad, and its platform differs from the given value.
                if(TextUtils.isEmpty(nativeAd.isBitmapEmpty()) && nativeAd.getError() == null && !TextUtils.equals(nativeAd.getPlatform(), HexDecryptUtils.decrypt(new byte[]{}, 215))){
                    controller.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 248), Base64DecryptUtils.decrypt(new byte[]{}, 68), "","");
                }
            }
        }
    }

}
