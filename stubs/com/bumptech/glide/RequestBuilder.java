// Stand-in for Glide 4's com.bumptech.glide.RequestBuilder: loads its model (a URL or a file
// path) on a background thread and decodes it with BitmapFactory.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RequestBuilder<TranscodeType> {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    public final Context context;
    public String model;

    public RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder<TranscodeType> load(String model) {
        this.model = model;
        return this;
    }

    /** Starts the load; the future gives the decoded image or fails with the reason. */
    @SuppressWarnings("unchecked")
    public Future<TranscodeType> submit() {
        final String source = model;
        // Every load is fetched and decoded anew here; Glide keeps memory and disk caches.
        return EXECUTOR.submit(new Callable<TranscodeType>() {
            @Override
            public TranscodeType call() throws Exception {
                Bitmap bitmap;
                if (source != null && (source.startsWith("http://") || source.startsWith("https://"))) {
                    try (InputStream in = new URL(source).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } else {
                    bitmap = BitmapFactory.decodeFile(source);
                }
                if (bitmap == null) {
                    throw new IOException("cannot decode " + source);
                }
                return (TranscodeType) bitmap;
            }
        });
    }

    public Integer resourceId;
    public int errorId;
    public int placeholderId;
    public boolean centerCrop;

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public RequestBuilder<TranscodeType> centerCrop() {
        // Only the ImageView's scale type is set; Glide's centerCrop transforms the decoded bitmap
        // itself.
        centerCrop = true;
        return this;
    }

    public RequestBuilder<TranscodeType> error(int resId) {
        errorId = resId;
        return this;
    }

    public RequestBuilder<TranscodeType> placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    /**
     * Shows the placeholder, then the decoded image (or the error drawable) on the main thread.
     * A resource model is shown at once.
     */
    public void into(final android.widget.ImageView view) {
        if (centerCrop) {
            view.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        }
        if (resourceId != null) {
            if (resourceId != 0) {
                view.setImageResource(resourceId);
            }
            return;
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        final Future<TranscodeType> future = submit();
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        // A later into() on the same view does not cancel this one here, so the older result may
        // land last; Glide clears the view's previous request.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try {
                    decoded = (Bitmap) future.get();
                } catch (Exception e) {
                    // shown as the error drawable below
                }
                final Bitmap bitmap = decoded;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else if (errorId != 0) {
                            view.setImageResource(errorId);
                        }
                    }
                });
            }
        });
    }
}
