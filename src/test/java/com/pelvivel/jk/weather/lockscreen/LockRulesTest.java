/*
 * Checks LockActivity's display rules on their own. Tests set its flags directly (isWeatherOpen,
 * isBDInfo, isAdInfo, isAdSucess, isLoadingSucess, hasXiding), call the method that applies them
 * and then read visibilities. storeConfig runs before each launch so that no config request is
 * due. The sticky tests first measure the scroll at which the feed meets the top bar, then check
 * docking 80 dp before that point.
 */
package com.pelvivel.jk.weather.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.quatatec.adengine.utils.DisplayUtil;

import org.junit.Test;

public class LockRulesTest extends LockTestBase {

    @Test
    public void showTypeSwitchesWeatherAndFeed() {
        storeConfig("", 0);
        LockActivity activity = launch();
        String[] types = {"3", "4", "5", "6", ""};
        // Rows match the types by index: 3 is weather only, 4 feed only, 5 both, and 6 and empty
        // neither.
        boolean[][] weatherAndFeed = {{true, false}, {false, true}, {true, true}, {false, false}, {false, false}};
        for (int i = 0; i < types.length; i++) {
            AppConfigHelper.setLockShowType(types[i]);
            // Loading about:blank first lets the URL check below tell whether getSwitchOpen loaded
            // the feed.
            activity.lwWebview.getWebview().loadUrl("about:blank");
            activity.getSwitchOpen();
            assertEquals(types[i], weatherAndFeed[i][0], activity.isWeatherOpen);
            assertEquals(types[i], weatherAndFeed[i][1], activity.isBDInfo);
            assertEquals(types[i], weatherAndFeed[i][1], !"about:blank".equals(shadowOf(activity.lwWebview.getWebview()).getLastLoadedUrl()));
        }
    }

    @Test
    public void adShowsOnlyWithItsSwitchOnAndLoaded() {
        storeConfig("", 0);
        LockActivity activity = launch();
        // Each row is switch then loaded; only the row with both true shows the container.
        boolean[][] switchLoaded = {{true, true}, {true, false}, {false, true}};
        for (boolean[] c : switchLoaded) {
            activity.isAdInfo = c[0];
            activity.isAdSucess = c[1];
            activity.isOpenAd();
            assertEquals(c[0] && c[1] ? View.VISIBLE : View.GONE, activity.mAdContainer.getVisibility());
        }
        activity.isAdInfo = false;
        activity.isAdSucess = false;
        activity.isOpenAd();
        // With neither the switch nor the load, the lock view has no background.
        assertNull(activity.shlLockView.getBackground());
    }

    @Test
    public void feedShowsWhenLoadedWithBottomHintOnlyOnFirstLoadBesideWeatherOrAd() {
        storeConfig("", 0);
        LockActivity activity = launch();
        activity.isBDInfo = true;
        activity.isLoadingSucess = true;
        activity.isWeatherOpen = true;
        activity.isOpenBaiDu();
        assertEquals(View.VISIBLE, activity.lwWebview.getVisibility());
        assertEquals(View.VISIBLE, activity.slideHorLockView.getVisibility());
        // A second call with the same flags hides the bottom hint, so it shows only on the first.
        activity.isOpenBaiDu();
        assertEquals(View.GONE, activity.slideHorLockView.getVisibility());

        // A feed that has not loaded still shows while docked, and hides once it is not docked
        // either.
        activity.isLoadingSucess = false;
        activity.hasXiding = true;
        activity.isOpenBaiDu();
        assertEquals(View.VISIBLE, activity.lwWebview.getVisibility());
        activity.hasXiding = false;
        activity.isOpenBaiDu();
        assertEquals(View.GONE, activity.lwWebview.getVisibility());
    }

    /** The feed shown and sized; returns the scroll at which its top meets the top bar. */
    private static int dockScroll(LockActivity activity) {
        activity.lwWebview.setVisibility(View.VISIBLE);
        idle();
        activity.scrollView.scrollTo(0, 1);
        idle();
        activity.scrollView.scrollTo(0, 0);
        int[] location = new int[2];
        activity.lwWebview.getLocationInWindow(location);
        // The feed's window top minus the bar height at scroll 0 is the dock scroll; for example a
        // feed at 900 under a 120 bar gives 780.
        return location[1] - activity.getTopHeight();
    }

    @Test
    public void stickyScrollDocksNearTheBarAndHoldsWhileDocked() {
        storeConfig("4", 0);
        LockActivity activity = launch();
        int dock = dockScroll(activity);
        // Docking starts once the scroll comes within 80 dp of the dock point.
        int sticky = DisplayUtil.dp2px(activity, 80);

        // Thirty pixels short of that zone nothing docks; ten pixels into it, the view docks and
        // snaps to the dock scroll.
        activity.scrollView.scrollTo(0, dock - sticky - 30);
        assertFalse(activity.hasXiding);
        activity.scrollView.scrollTo(0, dock - sticky + 10);
        assertTrue(activity.hasXiding);
        assertEquals(dock, activity.scrollView.getScrollY());

        // While docked, a scroll back up by 30 pixels is held at the dock scroll.
        activity.scrollView.scrollTo(0, dock - 30);
        assertEquals(dock, activity.scrollView.getScrollY());
        assertTrue(activity.hasXiding);

        // After closeGoBack and idling the view is undocked; entering the zone again docks only
        // once the looper runs, not during the scroll call.
        activity.closeGoBack();
        idle();
        assertFalse(activity.hasXiding);
        activity.scrollView.scrollTo(0, dock - sticky - 10);
        activity.scrollView.scrollTo(0, dock - sticky + 5);
        assertFalse(activity.hasXiding);
        idle();
        assertTrue(activity.hasXiding);
        assertEquals(dock, activity.scrollView.getScrollY());
    }
}
