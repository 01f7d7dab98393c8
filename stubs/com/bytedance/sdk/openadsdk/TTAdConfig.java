// Stand-in for the CSJ ad SDK, which can't be had here: the SDK's start settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String mAppId;

        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(mAppId);
        }
    }
}
