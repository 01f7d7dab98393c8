/*
 * Starts AppActivity, lets the main looper run, and checks that the banner and native containers
 * each hold one preloaded ad while both stay hidden. The banner is hidden through its parent
 * layout, the native ad through its own container.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.game.hcxbs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startPreloadsBannerAndNativeAdsHidden() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The ads exist only after idle, because loads and renders answer on posted tasks.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup banner = activity.findViewById(R.id.express_container_bottom);
        assertEquals(View.GONE, ((View) banner.getParent()).getVisibility());
        assertEquals(1, banner.getChildCount());
        ViewGroup nativeAd = activity.findViewById(R.id.express_container_center);
        assertEquals(View.GONE, nativeAd.getVisibility());
        assertEquals(1, nativeAd.getChildCount());
    }
}
