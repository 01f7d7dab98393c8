// Stand-in for the CSJ ad SDK, which can't be had here: loads placeholder ads, answering on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every load fails only when the test hook is armed or the app id or code id is empty, and
 * otherwise gives exactly adCount identical placeholders; the real SDK's answer depends on what
 * its ad server returns.
 */
public class TTAdNative {
    private static final int BANNER_COLOR = Color.rgb(0x15, 0x65, 0xC0);
    private static final int INTERACTION_COLOR = Color.rgb(0x2E, 0x7D, 0x32);
    private static final int NATIVE_COLOR = Color.rgb(0xAD, 0x14, 0x57);

    private final Context mContext;
    private final String mAppId;

    TTAdNative(Context context, String appId) {
        mContext = context;
        mAppId = appId;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        load(slot, listener, BANNER_COLOR);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        load(slot, listener, INTERACTION_COLOR);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        load(slot, listener, NATIVE_COLOR);
    }

    private void load(final AdSlot slot, final NativeExpressAdListener listener, final int color) {
        final boolean fail = TTAdSdk.takeFailure(TTAdSdk.FAIL_LOAD);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fail || TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(slot.codeId)) {
                    listener.onError(40006, "no ad for code id '" + slot.codeId + "'");
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(mContext, slot, color));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }
}
