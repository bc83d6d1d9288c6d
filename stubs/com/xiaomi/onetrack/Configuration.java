/*
 * Stand-in for the OneTrack analytics SDK's configuration (outside code): the values the app sets
 * and the SDK's internals read.
 */
package com.xiaomi.onetrack;

public class Configuration {
    private String appId;
    private String channel;
    private OneTrack.Mode mode;
    private boolean exceptionCatcherEnable;
    private boolean autoTrackActivityAction;

    private Configuration(Builder builder) {
        appId = builder.appId;
        channel = builder.channel;
        mode = builder.mode;
        exceptionCatcherEnable = builder.exceptionCatcherEnable;
        autoTrackActivityAction = builder.autoTrackActivityAction;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public OneTrack.Mode getMode() {
        return mode;
    }

    /** No plugin id is set through this stand-in. */
    public String getPluginId() {
        return "";
    }

    /** Ad events are tracked under the app's own id. */
    public String getAdEventAppId() {
        return appId;
    }

    public boolean isInternational() {
        return false;
    }

    public boolean isAutoTrackActivityAction() {
        return autoTrackActivityAction;
    }

    public static class Builder {
        private String appId;
        private String channel;
        private OneTrack.Mode mode;
        private boolean exceptionCatcherEnable;
        private boolean autoTrackActivityAction = true;

        public Builder setExceptionCatcherEnable(boolean enable) {
            exceptionCatcherEnable = enable;
            return this;
        }

        public Builder setMode(OneTrack.Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setAutoTrackActivityAction(boolean enable) {
            autoTrackActivityAction = enable;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
