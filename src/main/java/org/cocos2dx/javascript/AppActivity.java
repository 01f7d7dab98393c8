/*
 * Keeps itself in a static field, starts the ad SDK, and then lets each ad class set up over the
 * engine's frame layout.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.fenretec.games.CSJAd.CSJAdManager;
import com.fenretec.games.CSJAd.CSJBannerAd;
import com.fenretec.games.CSJAd.CSJInterstitialAd;
import com.fenretec.games.CSJAd.CSJNativeAd;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. The ad classes reach it through m_activity, and lay their views over the
 * engine's frame layout.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity m_activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_activity = this;
        // Must come before the ad inits, because they take their TTAdManager from CSJAdManager.
        CSJAdManager.init(this);
        CSJBannerAd.init(mFrameLayout);
        CSJNativeAd.init(mFrameLayout);
        CSJInterstitialAd.init();
    }
}
