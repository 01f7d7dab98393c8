// Stand-in for the CSJ ad SDK, which can't be had here: it starts a TTAdManager for an app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    /** For tests only: the next load answers onError (FAIL_LOAD) or the next render onRenderFail (FAIL_RENDER). */
    public static int failNext;
    public static final int FAIL_LOAD = 1;
    public static final int FAIL_RENDER = 2;

    private static TTAdManager sManager;

    public static void init(Context context, TTAdConfig config) {
        sManager = new TTAdManager(config.appId);
    }

    public static TTAdManager getAdManager() {
        if (sManager == null) {
            throw new IllegalStateException("TTAdSdk.init has not been called");
        }
        return sManager;
    }

    static boolean takeFailure(int kind) {
        if (failNext != kind) {
            return false;
        }
        failNext = 0;
        return true;
    }
}
