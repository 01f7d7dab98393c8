/*
 * Drives the banner, native and interstitial ads through their static calls on a running
 * AppActivity, checking container visibility, child views and pixel sizes. Loads and renders
 * answer on posted main-looper tasks, so tests call idle() to let them finish. TTAdSdk.failNext
 * makes the next load or render fail once.
 */
package com.fenretec.games.CSJAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenretec.game.hcxbs.R;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The ad jobs as the game's scripts call them, on a 360 dp wide xxhdpi screen (3 px a dp). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CSJAdTest {
    /**
     * The bottom container that receives the banner ad view. Show and close make its parent
     * visible or hide it.
     */
    private ViewGroup banner;
    /**
     * The center container for the native ad. Here the container's own visibility and top margin
     * change.
     */
    private ViewGroup nativeAd;

    @Before
    public void start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Lets the preloads started in onCreate answer, so each container holds one rendered ad
        // when a test begins.
        idle();
        banner = activity.findViewById(R.id.express_container_bottom);
        nativeAd = activity.findViewById(R.id.express_container_center);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View bannerLayout() {
        return (View) banner.getParent();
    }

    /**
     * The first child of the content view is the ad view that the placeholder set as the dialog's
     * content.
     */
    private static View dialogAd(Dialog dialog) {
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void bannerShowsFullWidthAndCloseLoadsTheNext() {
        View shown = banner.getChildAt(0);
        CSJBannerAd.showBannerAd();
        assertEquals(View.VISIBLE, bannerLayout().getVisibility());
        // 1080 px is the 360 dp screen width at 3 px a dp, and 270 px is 90 dp.
        assertEquals(1080, shown.getLayoutParams().width);
        assertEquals(270, shown.getLayoutParams().height);

        CSJBannerAd.closeBannerAd();
        assertEquals(View.GONE, bannerLayout().getVisibility());
        // Close hides the layout at once, and the next ad arrives only when the looper runs.
        idle();
        assertEquals(1, banner.getChildCount());
        assertNotSame(shown, banner.getChildAt(0));
    }

    @Test
    public void bannerShownWithNoneLoadedRequestsOne() {
        // The next load takes and clears this flag, and here that load is the one close starts.
        TTAdSdk.failNext = TTAdSdk.FAIL_LOAD;
        CSJBannerAd.closeBannerAd();
        idle();
        assertEquals(0, banner.getChildCount());

        CSJBannerAd.showBannerAd();
        assertEquals(View.VISIBLE, bannerLayout().getVisibility());
        idle();
        // With an empty container, show makes the layout visible right away and fills it once the
        // new load answers.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void bannerDislikeRemovesTheAdAndKeepsTheLayout() {
        CSJBannerAd.showBannerAd();
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // Tapping the ad's close mark opened the dislike reasons, which the stub lists in an
        // AlertDialog. Picking the first reason must remove the ad.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(0, banner.getChildCount());
        assertEquals(View.VISIBLE, bannerLayout().getVisibility());
    }

    @Test
    public void interstitialShowsOneAtATime() {
        CSJInterstitialAd.showInteractionAd();
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // The dialog holds an ad 926 px wide on this 1080 px wide screen.
        assertEquals(926, dialogAd(first).getLayoutParams().width);

        CSJInterstitialAd.showInteractionAd();
        idle();
        // A show while a dialog is still open opens no second dialog.
        assertSame(first, ShadowDialog.getLatestDialog());

        first.dismiss();
        idle();
        CSJInterstitialAd.showInteractionAd();
        idle();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        second.dismiss();
        idle();
    }

    @Test
    public void nativeShowsAtOffsetAndCloseLoadsTheNext() {
        View shown = nativeAd.getChildAt(0);
        CSJNativeAd.showExpressAd(100);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        // -300 px is the offset of 100 scaled by 3 px a dp and negated. 810 px is 270 dp.
        assertEquals(-300, ((FrameLayout.LayoutParams) nativeAd.getLayoutParams()).topMargin);
        assertEquals(810, shown.getLayoutParams().width);
        idle();
        int top = nativeAd.getTop();
        CSJNativeAd.showExpressAd(50);
        idle();
        // An offset of 50 gives a margin of -150, so the container's top moves down by 150 px once
        // idle has laid it out again.
        assertEquals(top + 150, nativeAd.getTop());

        CSJNativeAd.closeExpressAd();
        assertEquals(View.GONE, nativeAd.getVisibility());
        idle();
        assertEquals(1, nativeAd.getChildCount());
        assertNotSame(shown, nativeAd.getChildAt(0));
    }

    @Test
    public void nativeShownWhileLoadingAppearsOnceRendered() {
        // Close starts a load, and show comes before that load answers.
        CSJNativeAd.closeExpressAd();
        CSJNativeAd.showExpressAd(50);
        idle();
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        assertEquals(1, nativeAd.getChildCount());
    }

    @Test
    public void nativeLoadErrorLeavesTheContainerEmpty() {
        TTAdSdk.failNext = TTAdSdk.FAIL_LOAD;
        CSJNativeAd.closeExpressAd();
        idle();
        assertEquals(0, nativeAd.getChildCount());
    }

    @Test
    public void renderFailureLoadsAndRendersANewBannerAndNativeAd() {
        View oldBanner = banner.getChildAt(0);
        // A failed render still ends with exactly one new ad, because a fresh load and render
        // replace the one that failed.
        TTAdSdk.failNext = TTAdSdk.FAIL_RENDER;
        CSJBannerAd.closeBannerAd();
        idle();
        assertEquals(1, banner.getChildCount());
        assertNotSame(oldBanner, banner.getChildAt(0));

        TTAdSdk.failNext = TTAdSdk.FAIL_RENDER;
        CSJNativeAd.closeExpressAd();
        idle();
        assertEquals(1, nativeAd.getChildCount());
    }

    @Test
    public void renderFailureAfterCloseLoadsANewBannerAndNativeAd() {
        TTAdSdk.failNext = TTAdSdk.FAIL_RENDER;
        CSJBannerAd.closeBannerAd();
        // Runs only the first queued task, so the second close comes while the first one's work is
        // still pending. Exactly one ad must remain at the end.
        shadowOf(Looper.getMainLooper()).runOneTask();
        CSJBannerAd.closeBannerAd();
        idle();
        assertEquals(1, banner.getChildCount());

        TTAdSdk.failNext = TTAdSdk.FAIL_RENDER;
        CSJNativeAd.closeExpressAd();
        shadowOf(Looper.getMainLooper()).runOneTask();
        CSJNativeAd.closeExpressAd();
        idle();
        assertEquals(1, nativeAd.getChildCount());
    }

    @Test
    public void interstitialRenderFailureRequestsAgainAndShows() {
        // The interstitial must still show when its first render fails.
        TTAdSdk.failNext = TTAdSdk.FAIL_RENDER;
        CSJInterstitialAd.showInteractionAd();
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.dismiss();
        idle();
    }
}
