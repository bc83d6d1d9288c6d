/*
 * Stand-in for the video SDK's cache settings (com.bykv): how many files each cache directory may hold.
 */
package com.bykv.vk.openvk.component.video.cache;

public class CacheConfig {
    private static final int MAX_FILES = 20;

    public static int getFirstDirMaxFiles() {
        return MAX_FILES;
    }

    public static int getSecondDirMaxFiles() {
        return MAX_FILES;
    }

    public static int getThirdDirMaxFiles() {
        return MAX_FILES;
    }

    public static int getFourthDirMaxFiles() {
        return MAX_FILES;
    }
}
