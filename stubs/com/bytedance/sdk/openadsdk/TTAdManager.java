// Stand-in for the CSJ ad SDK, which can't be had here: hands out the ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private final String mAppId;

    TTAdManager(String appId) {
        mAppId = appId;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context, mAppId);
    }

    /** The real SDK asks for phone and location permissions; there are none to ask for here. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
