/*
 * Keeps a disk video cache split into four subdirectories under a root path, each created on first
 * access. setRootDir must be called before any directory getter, because each getter builds its
 * path once and caches it. cleanUp lists the four directories and checks each against its file
 * limit. Any directory at or over its limit is trimmed by trimOldFiles, which keeps the newest
 * files and spares the paths of entries currently registered for loading or preloading.
 * getCacheSize and exists answer per-entry questions from a VideoCacheInfo's directory and file
 * name.
 */
package com.bykv.vk.openvk.component.video.cache.loader.storage;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bykv.vk.openvk.component.video.api.cache.VideoCache;
import com.bykv.vk.openvk.component.video.api.log.CacheLog;
import com.bykv.vk.openvk.component.video.api.model.VideoCacheInfo;
import com.bykv.vk.openvk.component.video.cache.util.CacheFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DiskVideoCache implements VideoCache {

    /**
     * These four names are decrypted when the object is built, and the matching getters append
     * them to rootDir.
     */
    public String firstDirName = HexDecryptUtils.decrypt(new byte[]{}, 160);
    public String secondDirName = Base64DecryptUtils.decrypt(new byte[]{}, 123);
    public String thirdDirName = Base64DecryptUtils.decrypt(new byte[]{}, 33);
    public String fourthDirName = Base64DecryptUtils.decrypt(new byte[]{}, 108);

    public String rootDir = null;

    /**
     * Holds the cached full path. It stays null until getFirstDir runs and is never recomputed, so
     * changing rootDir later does not move it. The same holds for the other three paths.
     */
    public String firstDir = null;

    public String secondDir = null;

    public String thirdDir = null;

    public String fourthDir = null;

    /**
     * Pairs each directory's file listing with its limit from CacheConfig, in the order first,
     * third, second, fourth. A listing is null when the directory cannot be read, and cleanUp
     * checks for that before trimming. Calling the getters here also creates any missing
     * directory.
     */
    private List<com.bykv.vk.openvk.component.video.api.cache.CacheDirInfo> collectCacheEntries() {
        List<com.bykv.vk.openvk.component.video.api.cache.CacheDirInfo> cacheEntries = new ArrayList<>();
        File[] firstDirFiles = new File(getFirstDir()).listFiles();
        cacheEntries.add(
                new com.bykv.vk.openvk.component.video.api.cache.CacheDirInfo(
                        firstDirFiles,
                        com.bykv.vk.openvk.component.video.cache.CacheConfig.getFirstDirMaxFiles()
                )
        );
        File[] thirdDirFiles = new File(getThirdDir()).listFiles();
        cacheEntries.add(
                new com.bykv.vk.openvk.component.video.api.cache.CacheDirInfo(
                        thirdDirFiles,
                        com.bykv.vk.openvk.component.video.cache.CacheConfig.getThirdDirMaxFiles()
                )
        );
        File[] secondDirFiles = new File(getSecondDir()).listFiles();
        cacheEntries.add(
                new com.bykv.vk.openvk.component.video.api.cache.CacheDirInfo(
                        secondDirFiles,
                        com.bykv.vk.openvk.component.video.cache.CacheConfig.getSecondDirMaxFiles()
                )
        );
        File[] fourthDirFiles = new File(getFourthDir()).listFiles();
        cacheEntries.add(
                new com.bykv.vk.openvk.component.video.api.cache.CacheDirInfo(
                        fourthDirFiles,
                        com.bykv.vk.openvk.component.video.cache.CacheConfig.getFourthDirMaxFiles()
                )
        );
        return cacheEntries;
    }

    @Override
    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    /**
     * Builds the set of absolute paths that must not be deleted. For each entry in
     * CacheEntryType.entries and PreloadRegistry.entries it adds both the finished cache file and
     * its temporary file. Null entries and entries without cache info are skipped.
     */
    private Set<String> collectActivePaths() {
        Set<String> activePaths = new HashSet<>();

        for (com.bykv.vk.openvk.component.video.cache.loader.CacheEntryType type :
                com.bykv.vk.openvk.component.video.cache.loader.CacheEntryType.entries.values()) {
            if (type != null && type.getCacheInfo() != null) {
                VideoCacheInfo cacheInfo = type.getCacheInfo();
                activePaths.add(
                        CacheFileUtils.getCacheFile(cacheInfo.getDirPath(), cacheInfo.getFileName()).getAbsolutePath()
                );
                activePaths.add(
                        CacheFileUtils.getTempCacheFile(cacheInfo.getDirPath(), cacheInfo.getFileName()).getAbsolutePath()
                );
            }
        }

        for (com.bykv.vk.openvk.component.video.cache.loader.preload.PreloadEntry preloadEntry :
                com.bykv.vk.openvk.component.video.cache.loader.preload.PreloadRegistry.entries.values()) {
            if (preloadEntry != null && preloadEntry.getCacheInfo() != null) {
                VideoCacheInfo cacheInfo = preloadEntry.getCacheInfo();
                activePaths.add(
                        CacheFileUtils.getCacheFile(cacheInfo.getDirPath(), cacheInfo.getFileName()).getAbsolutePath()
                );
                activePaths.add(
                        CacheFileUtils.getTempCacheFile(cacheInfo.getDirPath(), cacheInfo.getFileName()).getAbsolutePath()
                );
            }
        }

        return activePaths;
    }

    @Override
    public String getSecondDir() {
        // The path is computed and the directory created only on the first call. The result of
        // mkdirs is not checked, so the returned path may not exist on disk.
        if (secondDir == null) {
            secondDir = rootDir + File.separator + secondDirName;
            File dir = new File(secondDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        return secondDir;
    }

    @Override
    public String getThirdDir() {
        if (thirdDir == null) {
            thirdDir = rootDir + File.separator + thirdDirName;
            File dir = new File(thirdDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        return thirdDir;
    }

    @Override
    public String getFourthDir() {
        if (fourthDir == null) {
            fourthDir = rootDir + File.separator + fourthDirName;
            File dir = new File(fourthDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        return fourthDir;
    }

    @Override
    public synchronized void cleanUp() {
        CacheLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 151));
        CacheLog.log(this.rootDir);
        List<com.bykv.vk.openvk.component.video.api.cache.CacheDirInfo> cacheEntries = collectCacheEntries();
        Set<String> activePaths = null;
        // Trimming runs only on API level 23 or higher. On older levels cleanUp only writes its
        // log lines.
        if (Build.VERSION.SDK_INT >= 23) {
            for (com.bykv.vk.openvk.component.video.api.cache.CacheDirInfo cacheInfo : cacheEntries) {
                File[] cacheFiles = cacheInfo.getFiles();
                if (cacheFiles != null && cacheFiles.length >= cacheInfo.getMaxCount()) {
                    // Active paths are gathered at most once per cleanUp, and only if some
                    // directory actually needs trimming.
                    if (activePaths == null) {
                        activePaths = collectActivePaths();
                    }

                    // Keeps two fewer files than the limit, floored at zero, so the directory can
                    // take two more files before it reaches the limit again. Example: a limit of
                    // 10 with 10 files keeps the 8 newest and deletes up to 2; a limit of 1 keeps
                    // none.
                    int keepCount = (cacheInfo.getMaxCount() - 2) < 0 ? 0 : (cacheInfo.getMaxCount() - 2);
                    trimOldFiles(cacheInfo.getFiles(), keepCount, activePaths);
                }
            }
        }
    }

    @Override
    public String getFirstDir() {
        if (firstDir == null) {
            firstDir = rootDir + File.separator + firstDirName;
            File dir = new File(firstDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        return firstDir;
    }

    @Override
    public long getCacheSize(VideoCacheInfo cacheInfo) {
        // Both the directory and the file name must be non-empty; otherwise the size is reported
        // as 0 without touching the disk.
        if (!TextUtils.isEmpty(cacheInfo.getDirPath()) && !TextUtils.isEmpty(cacheInfo.getFileName())) {
            return CacheFileUtils.getCacheSize(cacheInfo.getDirPath(), cacheInfo.getFileName());
        }

        return 0;
    }

    @Override
    public boolean exists(VideoCacheInfo cacheInfo) {
        if (!TextUtils.isEmpty(cacheInfo.getDirPath()) && !TextUtils.isEmpty(cacheInfo.getFileName())) {
            // Checks the plain file name inside the directory, whereas getCacheSize goes through
            // CacheFileUtils.
            return new File(cacheInfo.getDirPath(), cacheInfo.getFileName()).exists();
        }

        return false;
    }

    // Sorts newest first and deletes files past keepCount whose paths are not in activePaths.
    public static void trimOldFiles(File[] files, int keepCount, Set<String> activePaths) {
        if (keepCount < 0) {
            return;
        }

        try {
            if (files == null || files.length <= keepCount) {
                return;
            }

            // Arrays.asList is backed by the array, so sorting the list also reorders the caller's
            // array.
            List<File> fileList = Arrays.asList(files);
            // Sorts by lastModified, newest first. The sign of the long difference is mapped to -1
            // or 1 instead of being cast to int, since a cast could overflow for large gaps.
            Collections.sort(fileList, new Comparator<File>() {
                public int compareByModified(File o1, File o2) {
                    long diff = o2.lastModified() - o1.lastModified();
                    if (diff == 0) {
                        return 0;
                    } else {
                        return diff < 0 ? -1 : 1;
                    }
                }
                @Override
                public int compare(File o1, File o2) {
                    return compareByModified(o1, o2);
                }
            });
            // After sorting, indices from keepCount onward hold the oldest files. Example: 5 files
            // with keepCount 3 leave indices 3 and 4, the two oldest, as deletion candidates.
            for (int i = keepCount; i < fileList.size(); i++) {
                File f = fileList.get(i);
                // A null activePaths makes every file skipped, so nothing is deleted. A set must
                // be passed for any deletion to happen, even an empty one.
                if (activePaths == null || activePaths.contains(f.getAbsolutePath())) {
                    continue;
                }
                // The result of delete is ignored, so a file that cannot be deleted simply stays.
                fileList.get(i).delete();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
