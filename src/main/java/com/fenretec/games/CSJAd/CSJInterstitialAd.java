/*
 * Requests an interstitial ad on demand and shows it over the activity as soon as the SDK has
 * rendered it. init creates the loader and must run before any show call. Each showInteractionAd
 * moves to the UI thread and sends one request; the loaded ad has its listener bound and is
 * rendered, and rendering success triggers the show. m_isOpen is set when the ad appears and
 * cleared on dismissal or render failure.
 */
package com.fenretec.games.CSJAd;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenretec.games.UIUtils;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ChannelConfigs;

/**
 * Interstitial shown as soon as it renders. m_isOpen blocks new requests while one is on screen.
 */
public class CSJInterstitialAd {
    static private TTAdNative m_AdNative;
    static private TTNativeExpressAd m_expressAd;
    static private boolean m_isOpen;

    static public void init()
    {
        m_AdNative = CSJAdManager.getManager().createAdNative(AppActivity.m_activity.getApplicationContext());
        CSJAdManager.getManager().requestPermissionIfNecessary(AppActivity.m_activity);
    }

    static public void loadInteractionAd()
    {
        // m_isOpen turns true only in onAdShow, so calls made between a request and the ad
        // appearing each send another request.
        if (m_isOpen)
        {
            return;
        }

        // The ad gets six sevenths of the screen width, e.g. 350 dp gives 300 dp, and a height of
        // 0 leaves the height to the SDK.
        float adWidth = UIUtils.getScreenWidthDp(AppActivity.m_activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(ChannelConfigs.getCSJInteractionID())
                .setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(6 * adWidth / 7, 0)
                .build();
        m_AdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed request is only logged; no retry happens here.
                Log.e("插屏广告请求错误", message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null) {
                    return;
                }
                m_expressAd = list.get(0);
                bindAdListener(m_expressAd);
                // Rendering is asynchronous; the ad is shown only in onRenderSuccess.
                m_expressAd.render();
            }
        });
    }

    static private void bindAdListener(TTNativeExpressAd ad) {
        // This listener type adds onAdDismiss, which banner-style ads do not receive.
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("DML", "插屏广告显示");
                m_isOpen = true;
            }

            @Override
            public void onAdDismiss() {
                // The dismissed ad is destroyed and the flag cleared, so the next
                // showInteractionAd can request again.
                ad.destroy();
                m_isOpen = false;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                ad.showInteractionExpressAd(AppActivity.m_activity);
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                // A render failure clears the flag before the retry so that the guard in
                // loadInteractionAd does not block it.
                ad.destroy();
                m_isOpen = false;
                loadInteractionAd();
            }
        });

        // 不用设置 dislike
        if(ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }
        // Download-type ads get a listener whose callbacks do nothing.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    /**
     * Nothing is preloaded. Every call sends a fresh request on the UI thread, and the ad is shown
     * when it has rendered.
     */
    static public void showInteractionAd()
    {
        // The request is posted to the UI thread because its callbacks add views and show the ad
        // over the activity.
        AppActivity.m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadInteractionAd();
            }
        });
    }
}
