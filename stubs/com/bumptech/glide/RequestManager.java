// Stand-in for Glide 4's com.bumptech.glide.RequestManager: starts request builders.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

public class RequestManager {
    public final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    /** A builder whose result is decoded into a Bitmap. */
    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context);
    }

    /** A builder that loads the URL or file path into a view. */
    public RequestBuilder<Bitmap> load(String model) {
        return new RequestBuilder<Bitmap>(context).load(model);
    }

    /** A builder that shows the drawable resource. */
    public RequestBuilder<Bitmap> load(Integer resourceId) {
        return new RequestBuilder<Bitmap>(context).load(resourceId);
    }
}
