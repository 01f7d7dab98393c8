/*
 * Walks AppActivity through each of the game's ad calls. After every call it runs the main looper
 * until it is idle and prints the banner layout, the native container and the latest dialog. Sizes
 * are printed in dp, converted back from the views' pixel layout params using the screen density.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenretec.game.hcxbs.R;
import com.fenretec.games.CSJAd.CSJBannerAd;
import com.fenretec.games.CSJAd.CSJInterstitialAd;
import com.fenretec.games.CSJAd.CSJNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs AppActivity and makes the game scripts' ad calls in turn, printing what is on
 * screen after each. Run with: mvn -q test -Dtest=ScriptExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScriptExample {
    private AppActivity activity;

    @Test
    public void playTheScripts() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        step("AppActivity started");
        CSJBannerAd.showBannerAd();
        step("CSJBannerAd.showBannerAd()");
        CSJBannerAd.closeBannerAd();
        step("CSJBannerAd.closeBannerAd()");
        CSJNativeAd.showExpressAd(100);
        step("CSJNativeAd.showExpressAd(100)");
        CSJNativeAd.closeExpressAd();
        step("CSJNativeAd.closeExpressAd()");
        CSJInterstitialAd.showInteractionAd();
        step("CSJInterstitialAd.showInteractionAd()");
        // The ad view's first child is the placeholder's close mark. Tapping it goes through the
        // stub's close handling, and the next step prints the dialog's state.
        View close = ((ViewGroup) dialogAd()).getChildAt(0);
        close.performClick();
        step("the interstitial's close mark tapped");
    }

    private void step(String call) {
        // Runs idle first, so ads whose load or render the call posted are in place before
        // printing.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = activity.findViewById(R.id.express_container_bottom);
        ViewGroup nativeAd = activity.findViewById(R.id.express_container_center);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println(call);
        System.out.println("  banner layout: " + shown((View) banner.getParent()) + ", holding " + ads(banner));
        System.out.println("  native container: " + shown(nativeAd) + ", topMargin "
                + ((FrameLayout.LayoutParams) nativeAd.getLayoutParams()).topMargin + ", holding " + ads(nativeAd));
        // The latest dialog is still returned after it is dismissed and is null before any dialog
        // exists, hence both checks.
        System.out.println("  dialog: " + (dialog != null && dialog.isShowing() ? "open, holding " + size(dialogAd()) : "none"));
    }

    private View dialogAd() {
        return ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Any visibility other than VISIBLE, whether GONE or INVISIBLE, prints as hidden.
     */
    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }

    private String ads(ViewGroup container) {
        // Puts each child's size after the count, for example "1 ad view(s) [360 x 90 dp]".
        StringBuilder text = new StringBuilder(container.getChildCount() + " ad view(s)");
        for (int i = 0; i < container.getChildCount(); i++) {
            text.append(i == 0 ? " " : ", ").append(size(container.getChildAt(i)));
        }
        return text.toString();
    }

    private String size(View ad) {
        float density = activity.getResources().getDisplayMetrics().density;
        // For example, a 1080 x 270 px banner at density 3 prints [360 x 90 dp].
        return "[" + Math.round(ad.getLayoutParams().width / density) + " x "
                + Math.round(ad.getLayoutParams().height / density) + " dp]";
    }
}
