/*
 * Loads images by URL for AdRendererListener callers, keeping each downloaded image as a file in a
 * private app directory and an in-memory LruCache from request URL to that file's path. loadImage
 * serves cache hits through loadFromCache on a background executor. Otherwise it joins the caller
 * to an in-flight request in pendingCallbacks or starts an OkHttp download. The OkHttp callback
 * either saves the raw bytes or decodes with a sample size and recompresses through compressImage,
 * then notifyRenderListeners or notifyErrorCallbacks posts the result to the main handler and
 * drops the pending entry. Both maps are read and written from the caller's thread, OkHttp
 * callback threads, the background executor and the main thread.
 */
package app.imageloader.cache.loader.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.imageloader.cache.loader.executor.BackgroundExecutor;
import app.imageloader.cache.loader.executor.TaskExecutor;
import app.imageloader.cache.loader.util.AdManager;
import app.util.Md5Hasher;
import sdk.agent.base.util.helper.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Extends the base class in the singleton package; callers obtain the shared instance through
 * getInstance rather than the deprecated constructor.
 */
public class Placeholder extends app.core.task.common.singleton.Placeholder {

    /**
     * One client is reused for every download started by loadImage.
     */
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * Maps the original request URL to the absolute path of its saved file, holding at most 500
     * entries; eviction drops only the mapping and leaves the file on disk.
     */
    public LruCache<String, String> cache = new LruCache<>(500);
    /**
     * Keyed by the original request URL; a key is present from the moment a download starts until
     * the posted notify runnable removes it, so later requests for the same URL wait on the same
     * download.
     */
    public ConcurrentHashMap<String, Set<AdRendererListener>> pendingCallbacks = new ConcurrentHashMap<>();

    @Deprecated
    public Placeholder() {
        new LruCache<>(500);
    }

    /**
     * The pattern is compiled on every call, and find() reports a match anywhere in the string,
     * not only a full match.
     */
    public boolean containsSpecialChars(String url) {
        Pattern p = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 230));
        Matcher m = p.matcher(url);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * 检测要加载的图片是否已经缓存过,如果图片本身不存在了，同样认为没有缓存
     */
    public final boolean isCached(String url) {
        // Decodes the whole file just to confirm it is still a readable image, so a stale path
        // whose file was deleted or corrupted counts as not cached.
        if (cache.get(url) != null && BitmapFactory.decodeFile(cache.get(url)) != null) {
            return true;
        }
        return false;
    }

    /**
     * 从缓存中加载
     */
    public final void loadFromCache(final String url, final AdRendererListener listener) {
        // On a miss, onFailed runs synchronously on the caller's thread; on a hit the work moves
        // to the background executor, where the failure callbacks below are also invoked on that
        // executor thread, while success is posted to the main handler.
        if (cache != null && cache.get(url) != null) {
            BackgroundExecutor.getExecutor().execute(new TaskExecutor() {
                @Override
                public void run() {
                    // The path is read again inside the task, so an entry evicted between the
                    // check and this line yields a null path here.
                    File file = new File(cache.get(url));
                    //首先检测文件是否还存在
                    if (file.exists()) {
                        try {
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 30) + cache.get(url));
                            final Bitmap bitmap = BitmapFactory.decodeFile(cache.get(url));
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 177), Base64DecryptUtils.decrypt(new byte[]{}, 195) + (bitmap == null));
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 8), Base64DecryptUtils.decrypt(new byte[]{}, 149) + bitmap.getByteCount() + Base64DecryptUtils.decrypt(new byte[]{}, 254) + Placeholder.formatSize(bitmap.getByteCount()));
                            // Only a decoded bitmap is handed to the listener; exceptions from the
                            // listener itself are caught inside the posted runnable and do not
                            // reach the failure path.
                            if (bitmap != null) {
                                AdManager.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            listener.onLoaded(url, bitmap);
                                        } catch (Throwable e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Throwable e) {
                            // Any exception during decoding or logging is reported as a failure
                            // from the executor thread.
                            listener.onFailed(url, HexDecryptUtils.decrypt(new byte[]{}, 79));
                            e.printStackTrace();
                        }
                    } else {
                        listener.onFailed(url, Base64DecryptUtils.decrypt(new byte[]{}, 247));
                    }
                }
            });
        } else {
            listener.onFailed(url, HexDecryptUtils.decrypt(new byte[]{}, 98));
        }
    }

    /**
     * 压缩图片并保存到缓存目录
     */
    public final Bitmap compressImage(Context context, int quality, String url, Bitmap bitmap) {
        // Returns the input bitmap unless the PNG branch had to downsample, in which case the
        // smaller RGB_565 bitmap is returned; the encoded bytes are always passed to saveFile for
        // the given URL when no IOException occurs.
        try {
            ByteArrayOutputStream byteArrayOutputStream;
            if (!bitmap.hasAlpha()) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 171), HexDecryptUtils.decrypt(new byte[]{}, 125));
                byteArrayOutputStream = new ByteArrayOutputStream();
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                // The stream is empty on entry, so the loop only starts when quality is 90; it
                // then recompresses in steps of 5 until the JPEG is at most 80 KB or quality drops
                // to 5 or below, e.g. a 200 KB result at 90 retries at 85, 80 and so on.
                while (byteArrayOutputStream.toByteArray().length > 1024 * 80 && quality > 5 || quality == 90) {
                    byteArrayOutputStream.reset();
                    bitmap.compress(format, quality, byteArrayOutputStream);//这里按quality压缩，把压缩后的数据存放到byteArrayOutputStream中
                    // After the loop quality is one step below the value used for the last
                    // compress call.
                    quality = quality - 5;
                }
            } else {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 94), HexDecryptUtils.decrypt(new byte[]{}, 208));
                byteArrayOutputStream = new ByteArrayOutputStream();
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                // PNG is lossless, so the quality value does not shrink the output; size can only
                // be reduced by decoding at a smaller sample size.
                bitmap.compress(format, quality, byteArrayOutputStream);
                //这里按quality压缩，把压缩后的数据存放到byteArrayOutputStream中
                if (byteArrayOutputStream.toByteArray().length > 1024 * 80) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{}, 250) + formatSize(byteArrayOutputStream.toByteArray().length));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode reads only the dimensions into options so the sample size
                    // can be chosen without allocating pixels.
                    options.inJustDecodeBounds = true;
                    ByteArrayInputStream isBm = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                    BitmapFactory.decodeStream(isBm, null, options);
                    // No side-length limit and a 64 K pixel budget; for a 1000x800 image
                    // sqrt(800000/65536) rounds up to 4, which stays 4 after rounding to a power
                    // of two.
                    options.inSampleSize = computeBitmapSampleSize(options, -1, 64 * 1024);
                    options.inJustDecodeBounds = false;
                    // RGB_565 has no alpha channel, so transparency from the original PNG is lost
                    // in the downsampled copy.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), null, options);
                    byteArrayOutputStream.reset();
                    // The reset discards the oversized first encoding so only the downsampled PNG
                    // is saved.
                    bitmap.compress(format, quality, byteArrayOutputStream);
                }
            }
            //调用保存文件到指定位置
            saveFile(context, url, byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached even after an IOException, so the caller still receives a bitmap when saving
        // failed.
        return bitmap;
    }

    public static Bitmap decodeBytes(byte[] bytes) {
        BitmapFactory.Options options= new BitmapFactory.Options();
        options.inSampleSize = 1;
        ByteArrayInputStream isBm = new ByteArrayInputStream(bytes);
        // The decoded bitmap is taken back out of the soft reference immediately, so the caller
        // holds a normal strong reference; null means the bytes could not be decoded.
        SoftReference<Bitmap> sbitmap = new SoftReference<>(BitmapFactory.decodeStream(isBm, null, options));
        Bitmap bitmap = sbitmap.get();
        try {
            isBm.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 格式化文件大小到可读字符串
     */
    public static String formatSize(long size) {
        // Picks the unit by thresholds of 1024, 1024², 1024³ and divides accordingly, e.g. 1536
        // becomes 1.5 formatted by the pattern plus the second suffix; zero returns a fixed string
        // without formatting.
        DecimalFormat decimalFormat = new DecimalFormat(HexDecryptUtils.decrypt(new byte[]{}, 86));
        String fileSizeString = "";
        if (size == 0) {
            return HexDecryptUtils.decrypt(new byte[]{}, 73);
        } else if (size < 1024) {
            fileSizeString = decimalFormat.format((double) size) + HexDecryptUtils.decrypt(new byte[]{}, 233);
        } else if (size < 1024 * 1024) {
            fileSizeString = decimalFormat.format((double) size / 1024) + HexDecryptUtils.decrypt(new byte[]{}, 44);
        } else if (size < 1024 * 1024 * 1024) {
            fileSizeString = decimalFormat.format((double) size / (1024 * 1024)) + Base64DecryptUtils.decrypt(new byte[]{}, 220);
        } else {
            fileSizeString = decimalFormat.format((double) size / (1024 * 1024 * 1024)) + Base64DecryptUtils.decrypt(new byte[]{}, 162);
        }
        return fileSizeString;
    }

    /**
     * 保存图片到指定文件夹
     */
    public final void saveFile(Context context, String url, byte[] buffer) {
        // The directory comes from Context.getDir in private mode, which creates it if needed;
        // ensureCacheDir then clears it when the memory cache is empty, so files left over from an
        // earlier instance are deleted on the first save.
        File file = context.getDir(Base64DecryptUtils.decrypt(new byte[]{}, 159), Context.MODE_PRIVATE);
        //确保缓存文件夹存在，内存缓存为空的时候清空文件夹
        ensureCacheDir(file);
        try {
            //将文件对象写入到磁盘
            String md5 = Md5Hasher.hash(url);
            // The file name is the hash of the original URL, so saving the same URL again
            // overwrites the previous file.
            File f = new File(file.getAbsolutePath(), md5);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 235) + f.getAbsolutePath());
            // The cache mapping is updated only after the write, flush and close succeed; an
            // IOException leaves the URL uncached and is only logged.
            FileOutputStream fos = new FileOutputStream(f);
            fos.write(buffer);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 53), Base64DecryptUtils.decrypt(new byte[]{}, 247) + formatSize(f.length()));
            fos.flush();
            fos.close();
            //记录保存到磁盘的路径
            cache.put(url, f.getAbsolutePath());
        } catch (IOException e) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 253) + e.getMessage());
        }
    }

    /**
     * 根据最小边长和最大像素数计算初始采样率，-1 表示不限制
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // Returns a sample size from a pixel budget (lowerBound) and a minimum side length
        // (upperBound); -1 disables either limit.
        double width = options.outWidth;
        double height = options.outHeight;
        int lowerBound;
        if (maxNumOfPixels == -1) {
            lowerBound = 1;
        } else {
            // Example: 2000x2000 with a budget of 262144 pixels gives sqrt(4000000/262144) = 3.9,
            // rounded up to 4.
            lowerBound = (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
        }
        int upperBound;
        if (minSideLength == -1) {
            // With no side-length limit the upper bound is fixed at 128, so only a pixel budget
            // needing more than 128 can exceed it.
            upperBound = 128;
        } else {
            double side = minSideLength;
            upperBound = (int) Math.min(Math.floor(width / side), Math.floor(height / side));
        }
        // When the two limits conflict, the pixel budget wins, since memory use matters more than
        // side length.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        }
        // Only the pixel budget is set, which is how both callers in this class use it.
        if (minSideLength == -1) {
            return lowerBound;
        }
        return upperBound;
    }

    /**
     * 将初始采样率取整为2的幂（不超过8时）或8的倍数
     */
    public static int computeBitmapSampleSize(BitmapFactory.Options o, int reqWidth, int reqHeight) {
        //获取到初始计算值
        int sampleSize = computeSampleSize(o, reqWidth, reqHeight);
        //计算缩放值
        int roundedSize;
        // Sizes up to 8 round up to the next power of two (3 becomes 4, 5 becomes 8); larger ones
        // round up to a multiple of 8 (10 becomes 16). The second and third parameters are passed
        // straight through as minSideLength and maxNumOfPixels.
        if (sampleSize <= 8) {
            roundedSize = 1;
            while (roundedSize < sampleSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (sampleSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * 初始化缓存目录
     */
    public final void ensureCacheDir(File file) {
        // Files are deleted only when the directory already exists and the memory cache has no
        // entries; a missing directory is created instead.
        if (!file.exists()) {
            file.mkdirs();
        } else {
            if (cache.size() == 0) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File f: files) {
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * 这里有缓存取缓存，没缓存走注册的listener处理
     */
    public void loadImage(final Context context, final String requestUrl, AdRendererListener listener) {
        // url is the possibly encoded form used for the HTTP request, while requestUrl stays the
        // key for the cache, pendingCallbacks and the saved file name.
        String url = requestUrl;
        //1.首先判断是否有缓存
        if (isCached(requestUrl)) {
            //从缓存中加载
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 227) + requestUrl);
            loadFromCache(requestUrl, listener);
        } else {
            //2.检测要加载的广告图片是否在正在准备加载的监听列表中，如果在，直接把监听加入到监听列表后返回
            if (pendingCallbacks.containsKey(requestUrl)) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 93) + requestUrl);
                // Joining an in-flight download: the listener is added to the existing set and
                // will be called when that download completes.
                Set<AdRendererListener> listenerSet = pendingCallbacks.get(requestUrl);
                // A fresh set created here is not stored in the map, so a listener added to it
                // would not be notified.
                if (listenerSet == null) {
                    listenerSet = new HashSet<>();
                }
                listenerSet.add(listener);
            } else {
                try {
                    //3.检测图片地址的末段，匹配正则时进行URL编码
                    int index = url.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 243)) + 1;
                    // lastIndexOf returns -1 when the separator is absent, making index 0, so the
                    // URL is then used unchanged.
                    if (index > 0) {
                        String name = url.substring(index);
                        // Only the segment after the last separator is encoded; the rest of the
                        // URL is kept as given.
                        if (containsSpecialChars(name)) {
                            name = URLEncoder.encode(name, Base64DecryptUtils.decrypt(new byte[]{}, 49));
                        }
                        url = url.substring(0, index) + name;
                    }
                    Request.Builder builder = new Request.Builder();
                    builder.url(url);
                    Request request = builder.build();
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 97), HexDecryptUtils.decrypt(new byte[]{}, 91) + requestUrl);
                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 228), Base64DecryptUtils.decrypt(new byte[]{}, 66) + url);
                    // The pending entry is registered before enqueue, so a second loadImage for
                    // the same URL issued while the request runs joins this set instead of
                    // downloading again.
                    final Set<AdRendererListener> listeners = new HashSet<>();
                    listeners.add(listener);
                    pendingCallbacks.put(requestUrl, listeners);
                    // Callbacks run on OkHttp's threads, not the main thread; the notify methods
                    // handle the hop to the main handler.
                    httpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure( Call call, final IOException e) {
                            // Network failures and failures before the call is enqueued share the
                            // same message prefix.
                            notifyErrorCallbacks(requestUrl, HexDecryptUtils.decrypt(new byte[]{}, 182) + e.getMessage());
                        }
                        @Override
                        public void onResponse( Call call, Response response) {
                            try {
                                //1.首先，怀疑是图片太大了(如果图片太大了，此时进行压缩，等压缩后，会自动被存入到缓存)
                                byte[] byteData = response.body().bytes();
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // Bounds-only decode: fills outWidth and outHeight without
                                // allocating pixels.
                                options.inJustDecodeBounds = true;
                                ByteArrayInputStream isBm = new ByteArrayInputStream(byteData);
                                BitmapFactory.decodeStream(isBm, null, options);
                                isBm.close();
                                // Estimates how many 80 KB units the encoded bytes exceed, e.g. 50
                                // KB gives 0 - 1 = -1 and 200 KB gives 2 - 1 = 1; a negative value
                                // means the bytes are under 80 KB.
                                int inSampleSize = byteData.length / (1024 * 80) - 1;
                                // Uses a 256 K pixel budget; a 400x400 image (160000 pixels) gets
                                // 1, a 1000x1000 image gets ceil(sqrt(3.81)) = 2.
                                options.inSampleSize = computeBitmapSampleSize(options, -1, 256 * 1024);
                                if (options.inSampleSize > 1) {
                                    // When sampling will shrink the image, the estimate is redone
                                    // on bytes divided by the square of the sample size.
                                    inSampleSize = byteData.length / (options.inSampleSize * options.inSampleSize) / (1024 * 80) - 1;
                                }
                                //日志输出图片大小
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 5), HexDecryptUtils.decrypt(new byte[]{}, 15) + Placeholder.formatSize(byteData.length));
                                if (inSampleSize > 1) {
                                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 92), Base64DecryptUtils.decrypt(new byte[]{}, 22) + options.inSampleSize);
                                }
                                //2.获取(最新)返回结果
                                options.inJustDecodeBounds = false;
                                //图片较小时直接保存原始数据后输出
                                if (options.inSampleSize < 2 && inSampleSize < 0){
                                    // Small images that need no sampling are stored byte for byte,
                                    // without recompression.
                                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 173), HexDecryptUtils.decrypt(new byte[]{}, 238));
                                    saveFile(context, requestUrl, byteData);
                                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 179) + cache.get(requestUrl));
                                    File f = new File(cache.get(requestUrl));
                                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 52), f.exists() + HexDecryptUtils.decrypt(new byte[]{}, 164) + cache.get(requestUrl) + HexDecryptUtils.decrypt(new byte[]{}, 129) + f.getTotalSpace());
                                    // The decodeBytes result is discarded, so this check only
                                    // logs.
                                    if (BitmapFactory.decodeFile(cache.get(requestUrl)) == null) {
                                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 229));
                                        decodeBytes(byteData);
                                    }
                                    // Decodes the full-size bitmap from memory for the listeners;
                                    // this does not depend on whether the saved file decoded.
                                    isBm = new ByteArrayInputStream(byteData);
                                    Bitmap bitmap = BitmapFactory.decodeStream(isBm);
                                    isBm.close();
                                    if (bitmap != null) {
                                        notifyRenderListeners(requestUrl, bitmap);
                                        return;
                                    } else {
                                        // Fallback decoder for bytes BitmapFactory cannot read;
                                        // Glide fetches the URL again, and blocking on
                                        // future.get() is acceptable only because this runs on an
                                        // OkHttp thread, not the main thread.
                                        Future<Bitmap> future = Glide.with(context).asBitmap().load(requestUrl).submit();
                                        try {
                                            bitmap = future.get();//执行耗时操作
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                            bitmap = null;
                                        }
                                        if (bitmap != null) {
                                            notifyRenderListeners(requestUrl, bitmap);
                                            return;
                                        }
                                    }
                                    //序列化图片不能处理
                                    notifyErrorCallbacks(requestUrl, HexDecryptUtils.decrypt(new byte[]{}, 24));
                                    // Both decode attempts failed; the raw file stays saved and
                                    // mapped in the cache.
                                    return;
                                }
                                //按采样率解码，压缩保存后输出
                                isBm = new ByteArrayInputStream(byteData);
                                // Decodes with the sample size computed above, so the bitmap is
                                // already reduced before compressImage runs.
                                Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, options);
                                isBm.close();
                                if (bitmap != null) {
                                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 253));
                                    // Starting quality must be 90 for the JPEG loop in
                                    // compressImage to run; its returned bitmap is not used, so
                                    // listeners receive this decoded bitmap.
                                    compressImage(context, 90, requestUrl, bitmap);
                                    notifyRenderListeners(requestUrl, bitmap);
                                } else {
                                    //序列化图片不能处理
                                    notifyErrorCallbacks(requestUrl, HexDecryptUtils.decrypt(new byte[]{}, 24));
                                }
                            } catch (Throwable e) {
                                // Any exception from reading the body, decoding or saving is
                                // reported to every waiting listener.
                                e.printStackTrace();
                                notifyErrorCallbacks(requestUrl, Base64DecryptUtils.decrypt(new byte[]{}, 176) + e.getMessage());
                            }
                        }
                    });
                } catch (Throwable e) {
                    notifyErrorCallbacks(requestUrl, HexDecryptUtils.decrypt(new byte[]{}, 182) + e.getMessage());
                }
            }
        }
    }

    /**
     * 异步回调成功
     */
    public final void notifyRenderListeners(final String url, final Bitmap bmp) {
        // When no pending entry exists nothing is posted, and the passed bitmap is neither
        // delivered nor recycled.
        if (pendingCallbacks.containsKey(url)) {
            AdManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<AdRendererListener> listeners = pendingCallbacks.get(url);
                    if (listeners != null && listeners.size() > 0) {
                        for (AdRendererListener listener : listeners) {
                            try {
                                // Each listener gets its own mutable RGB_565 copy because the
                                // source bitmap is recycled after the loop; a null copy or an
                                // exception from the listener is reported to that listener as a
                                // failure.
                                Bitmap copy = bmp.copy(Bitmap.Config.RGB_565, true);
                                if (copy != null) {
                                    listener.onLoaded(url, copy);
                                } else {
                                    listener.onFailed(url, HexDecryptUtils.decrypt(new byte[]{}, 249));
                                }
                            } catch (Exception e) {
                                listener.onFailed(url, Base64DecryptUtils.decrypt(new byte[]{}, 245));
                            }
                        }
                        // The set is cleared before the map entry is removed, so any later
                        // reference to the same set sees no listeners.
                        listeners.clear();
                        // Callers must not use the bitmap they passed in after this runnable runs,
                        // since it is recycled here.
                        if (bmp != null && !bmp.isRecycled()) {
                            bmp.recycle();
                        }
                    }
                    // Runs even when the set was empty, so the URL can be downloaded again by a
                    // later loadImage.
                    removeCallbacks(url);
                }
            });
        }
    }

    /**
     * 移除指定的请求回调
     */
    public final void removeCallbacks(String url) {
        // Removing the key makes the next loadImage for this URL start a new download instead of
        // joining a finished one.
        pendingCallbacks.remove(url);
    }

    /**
     * 异步回调失败
     */
    public final void notifyErrorCallbacks(final String url, final String message) {
        // Like the success path, the callbacks run on the main thread, and an absent entry means
        // nobody is notified.
        if (pendingCallbacks.containsKey(url)) {
            AdManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<AdRendererListener> listeners = pendingCallbacks.get(url);
                    if (listeners != null && listeners.size() > 0) {
                        for (AdRendererListener listener : listeners) {
                            // An exception thrown by one listener is not caught, so the remaining
                            // listeners, the clear and the map removal in this runnable would be
                            // skipped.
                            listener.onFailed(url, message);
                        }
                        listeners.clear();
                    }
                    removeCallbacks(url);
                }
            });
        }
    }

    /**
     * 图片加载结果回调
     */
    public interface AdRendererListener {
        /**
         * Called on the main thread for downloads and cache hits; the bitmap belongs to the
         * listener.
         */
        void onLoaded(String url, Bitmap bitmap);
        /**
         * Can also be invoked from a background thread or the caller's thread by loadFromCache.
         */
        void onFailed(String url, String message);
    }

    public static Placeholder getInstance() {
        // Obtains the instance from the base class's getInstance, keyed by this class, and casts
        // it.
        return (Placeholder) app.core.task.common.singleton.Placeholder.getInstance(Placeholder.class);
    }

}
