/*
 * Runs the lock screen end to end against the server from LockTestBase. A screen-off broadcast
 * reaches LocalService, which starts LockActivity and sets the keyguard lock; sliding across the
 * lock view finishes the activity and sends LocalService an unlock request, after which the
 * keyguard is no longer enabled. Further tests cover clock ticks and backgrounds, cached weather
 * shown as a card or compact by show type, a config fetch with its offline fallback, the lock ad,
 * and the feed docking with back-key undocking.
 */
package com.pelvivel.jk.weather.lockscreen;

import static com.pelvivel.jk.weather.modules.usercenter.UserCenterTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.KeyEvent;
import android.view.View;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.config.AppConfigHelper;
import com.quatatec.adengine.utils.MmkvUtil;
import com.quatatec.keeplive.service.LocalService;
import com.quatatec.keeplive.utils.KeepMmkUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import weatherlib.app.main.module.common.utils.ConfigCheckUtils;
import weatherlib.app.main.module.lock.FeedUrlHelper;

public class LockScreenTest extends LockTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private boolean keyguardEnabled() {
        KeyguardManager manager = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Reads the enabled flag that Robolectric's shadow keeps for a newly created keyguard
        // lock.
        return ((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(manager.newKeyguardLock("test"))).isEnabled();
    }

    @Test
    public void screenOffOpensLockScreenAndSlidingUnlocks() {
        storeConfig("3", 0);
        // The service is created before the broadcast so it is in place to receive it.
        LocalService service = Robolectric.buildService(LocalService.class).create().get();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent lockIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lockIntent.getComponent().getClassName());
        assertTrue(keyguardEnabled());

        // The activity is built from the captured intent, as the system would start it.
        controller = Robolectric.buildActivity(LockActivity.class, lockIntent).setup();
        idle();
        slideAcross(controller.get().shlLockView);
        // nextUnlockIntent skips other service starts until it finds one carrying the unlock
        // action.
        Intent unlock = nextUnlockIntent();
        assertEquals(LocalService.class.getName(), unlock.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        // Robolectric records started services without running them, so the unlock intent is
        // handed to the service by hand.
        service.onStartCommand(unlock, 0, 1);
        assertFalse(keyguardEnabled());
    }

    @Test
    public void keepAliveOffWithNotificationOnUnlocksAtOnce() {
        storeConfig("3", 0);
        // Keep-alive is turned off in its preferences, so launch finishes at once and asks for
        // unlock.
        app.getSharedPreferences(KeepMmkUtils.PREFS, Context.MODE_PRIVATE).edit().putBoolean("keepaliveOpen", false).commit();
        LockActivity activity = launch();
        assertTrue(activity.isFinishing());
        assertEquals(LocalService.class.getName(), nextUnlockIntent().getComponent().getClassName());
    }

    @Test
    public void showsTimeDateOnEachTickOverARandomBackground() {
        storeConfig("3", 0);
        LockActivity activity = launch();
        // Time is two two-digit fields; the date is two-digit month and day with their markers,
        // two spaces, then a word with no spaces.
        assertTrue(activity.mLockTime.getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue(activity.mLockDate.getText().toString().matches("\\d\\d月\\d\\d日  \\S+"));
        // Cleared first so the text that appears can only come from the tick.
        activity.mLockTime.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        assertNotEquals("", activity.mLockTime.getText().toString());

        // The background is found by the resource it was created from and compared with each entry
        // of R.array.lock_background.
        int background = shadowOf(activity.ivLockBg.getDrawable()).getCreatedFromResId();
        TypedArray backgrounds = app.getResources().obtainTypedArray(R.array.lock_background);
        boolean listed = false;
        for (int i = 0; i < backgrounds.length(); i++) {
            listed |= backgrounds.getResourceId(i, 0) == background;
        }
        assertTrue(listed);
    }

    @Test
    public void cachedWeatherFillsCardOrCompactWeather() {
        // The cached 23.6 is shown rounded as 24°.
        cacheWeather(23.6);
        storeConfig("3", 0);
        LockActivity card = launch();
        assertEquals(View.VISIBLE, card.lockWeathItem.getVisibility());
        assertEquals(View.GONE, card.lyRightWeath.getVisibility());
        // Closed here so the first activity is destroyed before launch replaces the controller.
        close();

        storeConfig("4", 0);
        LockActivity compact = launch();
        assertEquals(View.GONE, compact.lockWeathItem.getVisibility());
        assertEquals(View.VISIBLE, compact.lyRightWeath.getVisibility());
        assertEquals("24°", compact.tvWeatherTemp.getText().toString());
        assertEquals("多云", compact.tvWeatherState.getText().toString());
        assertEquals("杭州", compact.tvCity.getText().toString());
    }

    @Test
    public void withoutCachedWeatherBothWeatherViewsHide() {
        // Nothing is cached in this test, so both views hide even with type 5.
        storeConfig("5", 0);
        LockActivity activity = launch();
        assertEquals(View.GONE, activity.lockWeathItem.getVisibility());
        assertEquals(View.GONE, activity.lyRightWeath.getVisibility());
    }

    @Test
    public void dueConfigIsFetchedAndAFailedFetchAppliesTheStoredOne() throws Exception {
        // With no storeConfig here, a config request is due at launch; waitFor polls until none is
        // due and the feed flag is set.
        LockActivity activity = launch();
        waitFor(() -> !ConfigCheckUtils.needRequestAdConfig() && activity.isBDInfo);
        // The fetched config sets show type 5 with weather, feed and ad switched on.
        assertEquals("5", AppConfigHelper.lockShowType());
        assertTrue(activity.isWeatherOpen);
        assertTrue(activity.isAdInfo);
        close();

        // With the server down the fetch fails; the zeroed times make a request due, and the
        // stored type 3 applies, so weather is on and feed off.
        server.stop();
        try {
            AppConfigHelper.setLockShowType("3");
            MmkvUtil.saveString(ConfigCheckUtils.KEY_CONFIG_TIME, "0");
            MmkvUtil.saveString(ConfigCheckUtils.KEY_AD_CONFIG_TIME, "0");
            LockActivity offline = launch();
            waitFor(() -> offline.isWeatherOpen);
            assertFalse(offline.isBDInfo);
            assertTrue(offline.isAdInfo);
        } finally {
            // Restarted in finally because later tests share the static server.
            startServer();
        }
    }

    @Test
    public void lockAdLoadsIntoTheContainer() {
        // The lock ad position is switched on.
        storeConfig("3", 1);
        LockActivity activity = launch();
        waitFor(() -> activity.isAdSucess);
        assertEquals(View.VISIBLE, activity.mAdContainer.getVisibility());
        assertEquals(1, activity.mAdContainer.getChildCount());
    }

    @Test
    public void feedLoadsDocksOnScrollUpAndBackUndocks() {
        storeConfig("4", 0);
        LockActivity activity = launch();
        ShadowWebView web = shadowOf(activity.lwWebview.getWebview());
        assertEquals(FeedUrlHelper.getFeedUrl(activity), web.getLastLoadedUrl());
        // The shadow web view loads no page, so onPageFinished is called by hand to mark the feed
        // loaded.
        web.getWebViewClient().onPageFinished(activity.lwWebview.getWebview(), web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.lwWebview.getVisibility());

        idle();
        activity.scrollView.scrollTo(0, 1);
        idle();
        // Scrolling far past the dock point docks the feed and shows the docked title bar.
        activity.scrollView.scrollTo(0, 100000);
        assertTrue(activity.hasXiding);
        assertEquals(View.VISIBLE, activity.vLockXidingTitle.getVisibility());

        web.setCanGoBack(true);
        // With history present, tapping the title goes back once and the view stays docked.
        activity.vLockXidingTitle.performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.hasXiding);

        // The back key undocks, scrolls back to the top and clears the web history.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(activity.hasXiding);
        assertEquals(0, activity.scrollView.getScrollY());
        assertTrue(web.wasClearHistoryCalled());
    }
}
