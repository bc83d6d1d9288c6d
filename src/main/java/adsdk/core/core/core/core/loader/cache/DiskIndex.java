package adsdk.core.core.core.core.loader.cache;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

import adsdk.base.lib.shared.common.app.ads.core.AdManager;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;

/**
 * The asset cache's index: one file per url in a cache directory, named by the url's md5.
 */
public class DiskIndex implements BannerAdView {
    public static final String DIR = "mimo_res";
    private static ResourceCache shared;
    public final File dir;

    public DiskIndex(File dir) {
        this.dir = dir;
    }

    /** The process's one asset cache, in the app's cache directory. */
    public static synchronized ResourceCache getSharedCache() {
        if (shared == null) {
            String path = AdManager.getSubDir(AppContext.getContext(), DIR);
            File dir = path != null ? new File(path) : new File(AppContext.getContext().getCacheDir(), DIR);
            shared = new ResourceCache(new DiskIndex(dir), new ResourceDownloader());
        }
        return shared;
    }

    @Override
    public String getCacheKey(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    @Override
    public String getFilePath(String url) {
        return new File(dir, getCacheKey(url)).getAbsolutePath();
    }

    @Override
    public String getCachedPath(String url) {
        File file = new File(getFilePath(url));
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    /** Records a finished or failed download; true when the file is now in the cache. */
    @Override
    public boolean updateStatus(String url, boolean downloaded) {
        File file = new File(getFilePath(url));
        if (!downloaded) {
            file.delete();
            return false;
        }
        return file.isFile();
    }
}
