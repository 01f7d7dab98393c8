/*
 * Shows one banner ad from the ad SDK in a bottom strip laid over the game's surface. init must
 * run first, because it inflates the strip, creates the loader and starts the first request;
 * showBannerAd and closeBannerAd both dereference what it set. A loaded ad is stored in m_bannerAd
 * and rendered, and its view enters m_expressContainer only when rendering succeeds. showBannerAd
 * and closeBannerAd only toggle the strip's visibility, and closing destroys the current ad and
 * preloads the next. All state is static, so the class holds a single banner slot for the whole
 * process.
 */
package com.fenretec.games.CSJAd;

import android.graphics.PixelFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fenretec.game.hcxbs.R;
import com.fenretec.games.UIUtils;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ChannelConfigs;

public class CSJBannerAd {
    /**
     * Created once in init, then reused for every banner request.
     */
    private static TTAdNative m_adNative;
    private static TTNativeExpressAd m_bannerAd;
    /**
     * The inflated bottom strip; its visibility is what showBannerAd and closeBannerAd switch.
     */
    private static View m_layout;
    private static RelativeLayout m_expressContainer;
    /**
     * Set on the first progress report of a download-type banner, and never reset in this class.
     */
    private static boolean m_hasDownload;

    static public void init(FrameLayout layout)
    {
        // Inflating with a null root means the strip takes its layout params from the FrameLayout
        // it is added to on the next line.
        m_layout = LayoutInflater.from(AppActivity.m_activity).inflate(R.layout.activity_native_express_bottom, null);
        layout.addView(m_layout);
        m_expressContainer = m_layout.findViewById(R.id.express_container_bottom);
        // Moves the game's GL surface into the media-overlay layer and makes its format
        // translucent, which changes how it is layered and blended with the ordinary views added
        // above.
        AppActivity.m_activity.getGLSurfaceView().setZOrderMediaOverlay(true);
        AppActivity.m_activity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        AppActivity.m_activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        m_adNative = CSJAdManager.getManager().createAdNative(AppActivity.m_activity.getApplicationContext());
        CSJAdManager.getManager().requestPermissionIfNecessary(AppActivity.m_activity);
        // Starts hidden, so the preload below fills the container out of sight until showBannerAd.
        m_layout.setVisibility(View.GONE);
        loadBannerAd();
    }

    static private void loadBannerAd()
    {
        // The banner spans the full screen width in dp at a fixed height of 90 dp, e.g. a 360 dp
        // wide screen asks for 360 x 90.
        float adWidth = UIUtils.getScreenWidthDp(AppActivity.m_activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(ChannelConfigs.getCSJBannerID())
                .setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, 90)
                .build();

        m_adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Clears any earlier banner view so a failed request leaves the strip empty.
                m_expressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null) {
                    return;
                }
                // One ad was requested, so only the first entry is used.
                m_bannerAd = list.get(0);
                // The listener is bound before render so the render callbacks below are received.
                bindAdListener(m_bannerAd);
                m_bannerAd.render();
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
                Log.e("my ads", "banner 广告展示");
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                // The failed ad is destroyed and a new request is sent straight away, with no
                // limit on retries.
                ad.destroy();
                loadBannerAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Replaces whatever banner view was there, so the container holds at most one ad
                // view.
                m_expressContainer.removeAllViews();
                // 返回view的宽高 单位 dp
                m_expressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        if(ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!m_hasDownload) {
                    m_hasDownload = true;
                }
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
     * With customStyle false, the SDK's own dislike dialog is used; the true branch builds a
     * DislikeDialog from the ad's filter words and sets no dialog when there are none. In both
     * branches a chosen reason only empties the container, leaving the strip itself visible.
     */
    static private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(AppActivity.m_activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    m_expressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        ad.setDislikeCallback(AppActivity.m_activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                m_expressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    static public void showBannerAd()
    {
        AppActivity.m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no ad yet a request is started, but the strip is shown at once and stays
                // empty until a render succeeds.
                if (m_bannerAd == null)
                {
                    loadBannerAd();
                }
                m_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides the banner and destroys its ad, then preloads the next banner for
     * the next show.
     */
    static public void closeBannerAd()
    {
        AppActivity.m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_layout.setVisibility(View.GONE);
                if (m_bannerAd != null) {
                    m_bannerAd.destroy();
                }
                // Cleared so a later showBannerAd sends its own request if the preload below has
                // not arrived yet.
                m_bannerAd = null;
                loadBannerAd();
            }
        });
    }
}
