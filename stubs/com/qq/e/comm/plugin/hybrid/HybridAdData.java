/*
 * Stand-in for the ad plugin's hybrid ad data.
 */
package com.qq.e.comm.plugin.hybrid;

import com.qq.e.comm.plugin.data.AdData;

public class HybridAdData extends AdData {
    public String cgi;
    public String content;
    public int contentType;
    public boolean nativeContent;
    public AdInfo adInfo;

    public String getCgi() {
        return cgi;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public boolean isNativeContent() {
        return nativeContent;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /** What the hybrid ad needs besides its content. */
    public static class AdInfo {
        public boolean landing;
        public boolean mb;

        public boolean needsLanding() {
            return landing;
        }

        public boolean needsMb() {
            return mb;
        }
    }
}
