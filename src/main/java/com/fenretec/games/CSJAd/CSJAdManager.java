/*
 * Starts the ad SDK at most once per process and hands out its manager. init must run before
 * getManager, which does not start the SDK itself.
 */
package com.fenretec.games.CSJAd;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.javascript.ChannelConfigs;

/**
 * Starts the CSJ SDK once with this channel's app id; the ad classes take their TTAdManager here.
 */
public class CSJAdManager {
    private static boolean m_hasInit;

    static public void init(Context context)
    {
        // The flag is static, so an activity that is created again and calls init again skips a
        // second start.
        if (m_hasInit) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(ChannelConfigs.getCSJAppID()).build());
        m_hasInit = true;
    }

    static public TTAdManager getManager()
    {
        return TTAdSdk.getAdManager();
    }
}
