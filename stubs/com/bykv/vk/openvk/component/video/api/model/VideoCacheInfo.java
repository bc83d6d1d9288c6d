/*
 * Stand-in for the video SDK's description of a cached video (com.bykv): its directory and file name.
 */
package com.bykv.vk.openvk.component.video.api.model;

public class VideoCacheInfo {
    private final String dirPath;
    private final String fileName;

    public VideoCacheInfo(String dirPath, String fileName) {
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }
}
