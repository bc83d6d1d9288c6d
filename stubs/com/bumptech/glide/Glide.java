// Stand-in for Glide 4 (com.bumptech.glide, served only as an AAR): the entry point of its
// request chain. Images are fetched and decoded with the platform (URLConnection, BitmapFactory).
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    /** A request manager for the context. */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
