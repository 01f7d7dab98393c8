/*
 * Shows a native express ad in a container centred over the game, moved vertically by an amount
 * the caller passes. init inflates the container, creates the loader and starts a preload; the
 * later methods all dereference what it set, so it must run first. A loaded ad is stored in
 * m_nativeExpressAd and rendered, and its view enters the container only when rendering succeeds.
 * showExpressAd sets the container's top margin and makes it visible; closeExpressAd hides it,
 * destroys the ad and preloads the next one. All state is static, so there is one native ad slot
 * per process.
 */
package com.fenretec.games.CSJAd;

import android.graphics.PixelFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenretec.game.hcxbs.R;
import com.fenretec.games.UIUtils;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ChannelConfigs;

public class CSJNativeAd {
    static private TTAdNative m_adNative;
    static private TTNativeExpressAd m_nativeExpressAd;
    /**
     * Makes the "downloading" log line appear only once per process, as it is never reset.
     */
    static private boolean mHasShowDownloadActive = false;
    static private FrameLayout m_expressContainer;

    static public void init(FrameLayout layout)
    {
        View expressView = LayoutInflater.from(AppActivity.m_activity).inflate(R.layout.activity_native_express_center, null);
        layout.addView(expressView);
        m_expressContainer = expressView.findViewById(R.id.express_container_center);
        // Only the translucent format is set here; the media-overlay ordering is applied in
        // CSJBannerAd.init.
        AppActivity.m_activity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        AppActivity.m_activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // Unlike the banner and interstitial loaders, this one is created with the activity rather
        // than the application context.
        m_adNative = CSJAdManager.getManager().createAdNative(AppActivity.m_activity);
        CSJAdManager.getManager().requestPermissionIfNecessary(AppActivity.m_activity);
        // Starts hidden, so the preload fills the container out of sight until showExpressAd.
        m_expressContainer.setVisibility(View.GONE);
        loadExpressAd();
    }

    /**
     * Public, so other code can start a load too, but only after init has set the container and
     * loader.
     */
    static public void loadExpressAd(){
        // removeAllViewsInLayout drops old views without requesting a new layout pass.
        m_expressContainer.removeAllViewsInLayout();

        float adWidth = UIUtils.getScreenWidthDp(AppActivity.m_activity);
        // The ad gets three quarters of the screen width, e.g. 360 dp gives 270 dp, and height 0
        // leaves the height to the SDK.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(ChannelConfigs.getCSJNativeID())
                .setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(3 * adWidth / 4, 0)
                .build();

        m_adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                m_expressContainer.removeAllViewsInLayout();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null) {
                    return;
                }
                // One ad was requested, so only the first entry is used.
                m_nativeExpressAd = list.get(0);
                bindAdListener(m_nativeExpressAd);
                m_nativeExpressAd.render();
            }
        });
    }

    static private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                // The failed ad is destroyed and a new load starts at once, with no limit on
                // retries.
                ad.destroy();
                loadExpressAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Replaces any earlier view, so the container holds at most one ad view.
                m_expressContainer.removeAllViewsInLayout();
                // 返回view的宽高 单位 dp
                m_expressContainer.addView(view);
            }
        });

        // Only download-type ads get the listener below, which only logs progress.
        if(ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d("DML", "TTAdManagerNativeExpressCenter 点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.d("DML", "TTAdManagerNativeExpressCenter 下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "TTAdManagerNativeExpressCenter 下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d("DML", "TTAdManagerNativeExpressCenter 下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d("DML", "TTAdManagerNativeExpressCenter 安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d("DML", "TTAdManagerNativeExpressCenter 点击安装");
            }
        });
    }

    static public void showExpressAd(int yDown)
    {
        AppActivity.m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (m_nativeExpressAd == null)
                {
                    // With no ad yet, a load starts but the container is still shown below and
                    // stays empty until a render succeeds.
                    loadExpressAd();
                }

                // The cast needs the container's layout params to be FrameLayout.LayoutParams,
                // which is set by its parent in the inflated layout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) m_expressContainer.getLayoutParams();
                float scale = UIUtils.getScale(AppActivity.m_activity);
                // yDown is multiplied by UIUtils.getScale and negated into a top margin, so it
                // moves the container up; e.g. yDown 100 with scale 3 gives a margin of -300.
                layoutParams.topMargin = (int) (-1.0f * yDown * scale);
                m_expressContainer.setLayoutParams(layoutParams);
                m_expressContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides the container and destroys its ad, then preloads the next ad.
     */
    static public void closeExpressAd()
    {
        AppActivity.m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_expressContainer.setVisibility(View.GONE);
                if (m_nativeExpressAd != null) {
                    m_nativeExpressAd.destroy();
                }
                // Cleared so a later showExpressAd sends its own request if the preload below has
                // not arrived yet.
                m_nativeExpressAd = null;
                loadExpressAd();
            }
        });
    }
}
