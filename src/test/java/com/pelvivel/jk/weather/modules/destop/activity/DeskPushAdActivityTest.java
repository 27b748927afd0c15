/*
 * Checks DeskPushAdActivity, which shows an ad view passed to it through the static mAdInfo field.
 * handOver builds an AdInfo whose extra carries autoOffTime and whose view already has another
 * parent, and stores it in that field before the activity is built. tearDown clears the field and
 * the AdSwitch block flag so no test sees another's state. The cases cover the timed close with
 * its fade transitions, a tap on the root, an immediate finish with no ad or with ads blocked, and
 * the static finishAc with the page-view statistic it logs.
 */
package com.pelvivel.jk.weather.modules.destop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvivel.jk.weather.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.bean.AdsenseExtra;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.concurrent.TimeUnit;

import weather.lib.base.core.module.config.ad.AdSwitch;

@RunWith(RobolectricTestRunner.class)
public class DeskPushAdActivityTest {

    @After
    public void tearDown() {
        AdSwitch.getInstance().setBlocked(false);
        DeskPushAdActivity.mAdInfo = null;
    }

    /**
     * For example, handOver(3) parses {"autoOffTime":3} into the AdsenseExtra and returns the same
     * AdInfo it stored, so a test can compare views by identity.
     */
    private static AdInfo handOver(int autoOffTime) {
        AdInfo adInfo = new AdInfo("desk_push");
        adInfo.setAdsenseExtra(new Gson().fromJson("{\"autoOffTime\":" + autoOffTime + "}", AdsenseExtra.class));
        TextView adView = new TextView(RuntimeEnvironment.getApplication());
        // Because the ad view already has a parent, the activity has to detach it before adding
        // it, since addView throws for a child that already has a parent.
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(adView);
        adInfo.setAdView(adView);
        DeskPushAdActivity.mAdInfo = adInfo;
        return adInfo;
    }

    @Test
    public void showsHandedOverAdUntilItsAutoOffTimeThenFadesOut() {
        AdInfo adInfo = handOver(3);
        DeskPushAdActivity activity = Robolectric.buildActivity(DeskPushAdActivity.class).setup().get();

        ViewGroup container = activity.findViewById(R.id.zx_activity_top_float_layout);
        assertSame(adInfo.getAdView(), container.getChildAt(0));
        // With autoOffTime 3, two seconds of looper time leave the activity open and the third
        // second closes it, so the timer runs in seconds on the main looper.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        // The close uses the fade pair for both the enter and the exit transition.
        assertEquals(R.anim.jrl_fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.jrl_fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void tapOutsideTheAdClosesIt() {
        handOver(0);
        DeskPushAdActivity activity = Robolectric.buildActivity(DeskPushAdActivity.class).setup().get();
        activity.findViewById(R.id.desk_push_layout_root).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishesAtOnceWithoutAnAdOrWhenAdsAreBlocked() {
        // This first build runs with mAdInfo null, which tearDown guarantees between tests.
        assertTrue(Robolectric.buildActivity(DeskPushAdActivity.class).setup().get().isFinishing());

        handOver(0);
        AdSwitch.getInstance().setBlocked(true);
        assertTrue(Robolectric.buildActivity(DeskPushAdActivity.class).setup().get().isFinishing());
    }

    @Test
    public void finishAcClosesTheOpenPopupAndItsStayIsRecorded() {
        handOver(0);
        ActivityController<DeskPushAdActivity> controller = Robolectric.buildActivity(DeskPushAdActivity.class).setup();
        // Moving the clock two seconds ahead before closing gives the recorded stay_time a known
        // lower bound of 2000 ms.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        DeskPushAdActivity.finishAc();
        assertTrue(controller.get().isFinishing());
        // Finishing does not move a Robolectric activity through its lifecycle, so pause is driven
        // by hand before the log is read.
        controller.pause();
        // Only log lines of the BusinessStatistic tag that start with a brace are parsed. The
        // first one with event_code page_view supplies its params, and get() fails the test if
        // there is none.
        JsonObject pageView = ShadowLog.getLogsForTag("BusinessStatistic").stream()
                .filter(l -> l.msg.startsWith("{")).map(l -> new Gson().fromJson(l.msg, JsonObject.class))
                .filter(e -> e.get("event_code").getAsString().equals("page_view")).findFirst().get()
                .getAsJsonObject("params");
        assertEquals("desk", pageView.get("current_page_id").getAsString());
        assertTrue(pageView.get("stay_time").getAsLong() >= 2000);
    }
}
