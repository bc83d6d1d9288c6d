/*
 * Stand-in for the ad plugin's app info of a download ad.
 */
package com.qq.e.comm.plugin.entity;

public class AppInfo {
    public String appName;
    public String developer;
    public long updateTime;
    public String version;
    public String privacyUrl;
    public String permissionsUrl;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }
}
