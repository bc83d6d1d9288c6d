/*
 * Stand-in for the video SDK's cache directory listing (com.bykv): the files of one directory and how
 * many it may hold.
 */
package com.bykv.vk.openvk.component.video.api.cache;

import java.io.File;

public class CacheDirInfo {
    private final File[] files;
    private final int maxCount;

    public CacheDirInfo(File[] files, int maxCount) {
        this.files = files;
        this.maxCount = maxCount;
    }

    public File[] getFiles() {
        return files;
    }

    public int getMaxCount() {
        return maxCount;
    }
}
