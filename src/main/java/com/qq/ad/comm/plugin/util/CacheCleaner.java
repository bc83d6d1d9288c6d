/*
 * Keeps three cache folders under a size limit taken from SdkContext config. cleanCache gets the
 * folders from getCacheDirs, sums them with getTotalSize and checks isOverLimit. When the total is
 * over the limit, it passes the excess to trimFiles, which calls deleteFilesRecursively on each
 * folder with an age filter and an oldest-first comparator until enough bytes are freed. The limit
 * and the age are reread from config on every call, and no state is kept between calls.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CacheCleaner {

    public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 234);

    public CacheCleaner() {
    }

    public static String getTag() {
        return TAG;
    }


    /**
     * Returns the bytes freed, counting only regular files that were actually deleted, so deleted
     * directories add 0. maxFreeSpace is the remaining budget. A file is always deleted whole, so
     * the total can overshoot the budget.
     */
    public long deleteFilesRecursively(File file, long maxFreeSpace, FileFilter fileFilter,
                                       Comparator<File> comparator) {
        long freeSpace = 0L;
        if (file == null) {
            return freeSpace;
        }
        if (!file.exists()) {
            return freeSpace;
        }
        if (file.isDirectory()) {
            // A directory that is already empty is deleted without checking the filter.
            if (file.listFiles().length == 0) {
                Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 112) + file.getAbsolutePath());
                file.delete();
            } else {
                // Only children accepted by the filter are visited. Under trimFiles the age test
                // also applies to subdirectories, so a recently modified folder is skipped along
                // with everything in it.
                File[] files = file.listFiles(fileFilter);
                if (files == null)
                    return freeSpace;
                // Oldest files first
                Arrays.sort(files, comparator);

                for (File subFile : files) {
                    // The budget is checked before each child, not inside it. For example, with a
                    // 10 MB budget and files of 6 MB and 7 MB, both are deleted, 13 MB is freed,
                    // and any third file is left alone.
                    if (freeSpace < maxFreeSpace) {
                        freeSpace += deleteFilesRecursively(subFile, maxFreeSpace - freeSpace, fileFilter, comparator);
                    }
                }
                // A directory emptied by this pass is removed too, and that includes a top-level
                // cache folder.
                if (file.listFiles().length == 0) {
                    Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 255) + file.getAbsolutePath());
                    file.delete();
                }
            }
        } else if (file.isFile()) {
            try {
                // The length is read before deleting because it cannot be read from the file once
                // it is gone.
                long fileLength = file.length();
                if (file.delete()) {
                    Logger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 223) + file.getAbsolutePath());
                    freeSpace = fileLength;
                }
            } catch (Exception e) {
                Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 17) + file.getAbsolutePath(), e);
            }
        }

        return freeSpace;
    }

    /**
     * Sums FileUtil.getFolderSize over the folders. A null or empty list gives 0.
     */
    public long getTotalSize(List<File> dirs) {
        long total = 0L;
        if (dirs == null || dirs.isEmpty()) {
            return total;
        } else {
            for (File dir : dirs) {
                total += FileUtil.getFolderSize(dir);
            }

            return total;
        }
    }

    /**
     * Does nothing for a null or empty list or for a sizeToFree of zero or less.
     */
    public void trimFiles(List<File> dirs, long sizeToFree) {
        if (dirs != null && !dirs.isEmpty()) {
            if (sizeToFree <= 0L) {
                return;
            } else {
                Logger.log(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 23) + FileSizeFormatter.formatMegaBytes(sizeToFree));
                final int expireDays = getExpireDays();
                long expiredTime = getExpireTime();
                final long finalExpiredTime = expiredTime;
                // Only files older than the expire time may be deleted
                FileFilter deleteCondition = new FileFilter() {
                    public boolean accept(File pathname) {
                        boolean delete = false;
                        // A file last modified at or after the cutoff is logged and kept. Only
                        // files strictly older than the cutoff pass.
                        if (!(pathname.lastModified() < finalExpiredTime)) {
                            Logger.log(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 143) + expireDays + HexDecryptUtils.decrypt(new byte[]{}, 134) + pathname.getAbsolutePath());
                        } else {
                            delete = true;
                        }
                        return delete;
                    }
                };
                Comparator<File> comparator = getFileTimeComparator();
                long freeSpace = 0L;
                Iterator<File> i = dirs.iterator();

                // Folders are handled in list order, each one given only the budget still left,
                // and the loop stops once the target is met.
                while (i.hasNext() && freeSpace < sizeToFree) {
                    File dir = i.next();
                    freeSpace += deleteFilesRecursively(dir, sizeToFree - freeSpace, deleteCondition, comparator);
                }

                Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 194), new Object[]{FileSizeFormatter.formatMegaBytes(freeSpace)});
            }
        }
    }

    /**
     * A maxSize of zero or less is treated as no limit: it is logged and gives false. A
     * currentSize equal to maxSize already counts as over the limit.
     */
    public boolean isOverLimit(long currentSize, long maxSize) {
        if (maxSize <= 0L) {
            Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 85), new Object[]{maxSize});
        } else if (currentSize >= maxSize) {
            return true;
        }

        return false;
    }

    public List<File> getCacheDirs() {
        List<File> cacheDirs = new ArrayList<>();
        cacheDirs.add(FileUtil.getSubDataFolder());
        cacheDirs.add(FileUtil.getSubCacheDir());
        cacheDirs.add(FileUtil.getTempFolder());
        return cacheDirs;
    }

    public long getCurrentCacheSize() {
        List<File> cachedDirs = getCacheDirs();
        return getTotalSize(cachedDirs);
    }

    public int getExpireDays() {
        // Defaults to 72. getExpireTime multiplies this value by 3,600,000 ms, so each unit is one
        // hour.
        return SdkContext.getInstance().getConfig().getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 48), 72);
    }

    public Comparator<File> getFileTimeComparator() {
        Comparator<File> comparator = new Comparator<File>() {
            public int compare(File file, File file1) {
                long t1 = file.lastModified();
                long t2 = file1.lastModified();
                // Sorts by ascending modification time, so the oldest files are deleted first.
                return t1 < t2 ? -1 : (t1 == t2 ? 0 : 1);
            }
        };
        return comparator;
    }

    public long getExpireTime() {
        // With the default of 72, the cutoff is now minus 259,200,000 ms, which is three days.
        return System.currentTimeMillis() - (long) (this.getExpireDays() * 60 * 60 * 1000);
    }

    public long getMaxCacheSize() {
        // The config value is in megabytes and the math is done in long: the default of 500 gives
        // 524,288,000 bytes.
        int maxSize = SdkContext.getInstance().getConfig().getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 229), 500);
        long cacheSize = maxSize * 1024L * 1024L;
        return cacheSize;
    }

    public void cleanCache() {
        Logger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 90));

        try {
            List<File> cacheDirs = getCacheDirs();
            long currentSize = getTotalSize(cacheDirs);
            long maxSize = getMaxCacheSize();
            if (isOverLimit(currentSize, maxSize)) {
                // Only the excess is freed. For example, 600 MB against a 500 MB limit asks for
                // 100 MB, and only files old enough can supply it.
                long trimSize = currentSize - maxSize;
                trimFiles(cacheDirs, trimSize);
            } else {
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 223);
                Logger.log(TAG, message, new Object[]{FileSizeFormatter.formatMegaBytes(currentSize), FileSizeFormatter.formatMegaBytes(maxSize)});
            }
        } catch (Exception e) {
            Logger.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 75), e);
        }

    }
}
