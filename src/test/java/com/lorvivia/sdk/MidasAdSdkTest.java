/*
 * Robolectric tests that drive the ad SDK end to end against a local StubServer. They initialize
 * it, load ads by position id, and check the callbacks recorded in order, the contents of
 * AdCacheController, and the requests logged in AdEndpoints.received. setUp resets the SDK's
 * static state and starts a fresh server before each test, so no test sees another's cache or
 * requests. Requests run on StrategyRequester.EXECUTOR and post their results to the main looper,
 * so tests wait with settle or await before asserting.
 */
package com.lorvivia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.utils.AdCacheController;
import com.lorvivia.sdk.ad.widget.TemplateView;
import com.lorvivia.sdk.config.AdConfig;
import com.lorvivia.sdk.config.AdParameter;
import com.lorvivia.sdk.locker.service.LockerService;
import com.lorvivia.sdk.locker.service.TraceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AdEndpoints;
import stubserver.StubServer;
import unnamed.ActivityLifecycleTracker;
import unnamed.AdContextProvider;
import unnamed.AdErrorCode;
import unnamed.AdSdkConfig;
import unnamed.StrategyRequester;

@RunWith(RobolectricTestRunner.class)
public class MidasAdSdkTest {
    /**
     * These are rebuilt in setUp for each test; container is the activity's content view and is
     * handed to loads that show an ad in place.
     */
    private Application app;
    private StubServer server;
    private Activity activity;
    private FrameLayout container;

    /** Records the callbacks as "event:detail" lines. */
    static class Recorder extends AbsAdCallBack {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdShow(AdInfo adInfo) {
            // The adId comes from the strategy the stub server returns, e.g. csj_banner_code for
            // position csj_banner.
            events.add("show:" + adInfo.mParallelStrategy.adId);
        }

        @Override
        public void onAdClicked(AdInfo adInfo) {
            events.add("click");
        }

        @Override
        public void onVideoRewardEvent(AdInfo adInfo) {
            events.add("reward");
        }

        @Override
        public void onAdClose(AdInfo adInfo) {
            events.add("close");
        }

        @Override
        public void onShowError(int errorCode, String errorMsg) {
            events.add("error:" + errorCode);
        }

        @Override
        public void callBackRenderList(AdInfo adInfo, List<SelfRenderBean> renderList) {
            // Only the list size is kept; renderList:0 also shows up on error paths next to the
            // error event.
            events.add("renderList:" + renderList.size());
        }

        @Override
        public void callBackNativeTemplateView(AdInfo adInfo, TemplateView templateView) {
            events.add("template:" + adInfo.mParallelStrategy.adId);
        }

        /**
         * Prefix matching is used by tests where other events may arrive alongside the expected
         * one.
         */
        boolean has(String prefix) {
            for (String e : events) {
                if (e.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearStartedServices(); // the keep-alive service MainApp started
        // The SDK keeps its config, context and caches in static fields, so each is reset here;
        // otherwise a preload in one test could satisfy a load in the next.
        AdSdkConfig.adConfig = null;
        AdContextProvider.init(null);
        AdCacheController.getInstance().mAdCacheMap.clear();
        AdCacheController.getInstance().mIncludeMap.clear();
        AdEndpoints.received.clear();
        server = StubServer.start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() throws Exception {
        // Outstanding background work is drained before the server stops, so it finishes within
        // this test.
        settle();
        server.stop();
    }

    /** Lets the SDK's background requests and the main-looper work they post run out. */
    private static void settle() throws Exception {
        // Each empty task submitted to the executor waits behind work queued before it; idling the
        // main looper then runs what that work posted, which may queue more. Five rounds bound how
        // many such hops are drained.
        for (int i = 0; i < 5; i++) {
            StrategyRequester.EXECUTOR.submit(() -> { }).get();
            ShadowLooper.idleMainLooper();
        }
    }

    private void init() {
        MidasAdSdk.init(app, new AdConfig.Builder().setChannel("test").setProductId("weather")
                .setServerUrl(server.baseUrl()).build());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about 5 seconds, idling the main looper each
        // time. On timeout it returns quietly and leaves the following assertion to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One last idle runs callbacks posted just as the condition turned true.
        ShadowLooper.idleMainLooper();
    }

    private Recorder load(String positionId, boolean inContainer) throws InterruptedException {
        Recorder recorder = new Recorder();
        AdParameter.Builder builder = new AdParameter.Builder(activity, positionId);
        // Leaving the container out is how the tests ask for a self-render list or a template view
        // callback instead of a shown ad.
        if (inContainer) {
            builder.setViewContainer(container);
        }
        MidasAdSdk.getAdsManger().loadAd(builder.build(), recorder);
        // It returns on the first callback; later ones, such as click or close, can still arrive
        // in the same recorder.
        await(() -> !recorder.events.isEmpty());
        return recorder;
    }

    private boolean cached(String positionId) {
        return AdCacheController.getInstance().obtainAdInfoFromCache(positionId) != null;
    }

    @Test
    public void initStoresConfigAndStartsTrackerAndStatistics() throws Exception {
        // Before init there is no config, so the load fails with AD_REQUEST_PARAMS_EXCEPTION,
        // recorded after renderList:0.
        Recorder before = load("csj_banner", true);
        assertEquals(Arrays.asList("renderList:0", "error:" + AdErrorCode.AD_REQUEST_PARAMS_EXCEPTION.code), before.events);

        init();
        assertNotNull(AdSdkConfig.adConfig);
        Activity resumed = Robolectric.buildActivity(Activity.class).setup().get();
        // A new activity built after init shows the lifecycle tracker is registered: it becomes
        // sTopActivity.
        assertEquals(resumed, ActivityLifecycleTracker.sTopActivity);
        load("csj_banner", true);
        // It waits for at least two requests, since both a statistics event and a strategy report
        // are expected.
        await(() -> AdEndpoints.received.size() >= 2);
        List<String> paths = new ArrayList<>();
        // A copy is iterated because received may still grow while this loop runs.
        for (java.util.Map<String, String> r : new ArrayList<>(AdEndpoints.received)) {
            paths.add(r.get("path") + ":" + r.get("event"));
        }
        assertTrue(paths.toString(), paths.contains("/ad/statistics:position_begin"));
        assertTrue(paths.toString(), paths.contains("/ad/strategy/report:null"));
    }

    @Test
    public void loadAdShowsBannerInContainer() throws Exception {
        init();
        Recorder recorder = load("csj_banner", true);
        // Exactly one event is expected: the show, with no error and no render list.
        assertEquals(Collections.singletonList("show:csj_banner_code"), recorder.events);
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void everyAdTypeShowsOnBothNetworks() throws Exception {
        init();
        for (String union : Arrays.asList("csj", "ylh")) {
            for (String type : Arrays.asList("splash", "banner", "native_template", "interaction",
                    "full_screen_video", "reward_video", "self_render")) {
                container.removeAllViews();
                String position = union + "_" + type;
                // self_render is loaded without a container and answers with a one-item render
                // list instead of a show.
                Recorder recorder = load(position, !type.equals("self_render"));
                String expected = type.equals("self_render") ? "renderList:1" : "show:" + position + "_code";
                assertTrue(position + " " + recorder.events, recorder.has(expected));
            }
            // The native template, loaded again without a container, reports a template view
            // rather than a show.
            Recorder template = load(union + "_native_template", false);
            assertTrue(template.events.toString(), template.has("template:" + union + "_native_template_code"));
        }
    }

    @Test
    public void shownAdReportsClickRewardAndClose() throws Exception {
        init();
        Recorder recorder = load("ylh_reward_video", false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Runs timed main-looper work up to 15 seconds ahead, within which the reward event is
        // expected; dismissing the dialog then yields close.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show:ylh_reward_video_code", "click", "reward", "close"), recorder.events);
    }

    @Test
    public void preLoadFillsCacheAndLoadShowsFromItWithoutServer() throws Exception {
        init();
        MidasAdSdk.getAdsManger().preLoad(activity, Collections.singletonList("csj_banner"));
        await(() -> cached("csj_banner"));
        assertTrue(cached("csj_banner"));
        // With the server stopped, the load below can only succeed from the cache filled by the
        // preload.
        server.stop();
        Recorder recorder = load("csj_banner", true);
        assertEquals(Collections.singletonList("show:csj_banner_code"), recorder.events);
    }

    @Test
    public void preLoadOfSplashCachesNothingAndLoadStillShowsOne() throws Exception {
        init();
        MidasAdSdk.getAdsManger().preLoad(activity, Collections.singletonList("csj_splash"));
        // settle is used instead of await, since nothing is expected to land in the cache.
        settle();
        assertFalse(cached("csj_splash"));
        Recorder recorder = load("csj_splash", true);
        assertTrue(recorder.events.toString(), recorder.has("show:csj_splash_code"));
    }

    @Test
    public void askIsReadyAnswersFromCacheOrAfterPreload() throws Exception {
        init();
        List<Boolean> answers = new ArrayList<>();
        // The position is not cached yet, so there is no synchronous answer; the answer comes only
        // after the SDK loads it.
        MidasAdSdk.getAdsManger().askIsReady(activity, "ylh_banner", answers::add);
        assertTrue(answers.isEmpty());
        await(() -> !answers.isEmpty());
        assertEquals(Collections.singletonList(true), answers);
        // This is answered at once, with no await, because ylh_banner is now cached.
        MidasAdSdk.getAdsManger().askIsReady(activity, "ylh_banner", answers::add);
        assertEquals(Arrays.asList(true, true), answers);
        MidasAdSdk.getAdsManger().askIsReady(activity, "all_fail", answers::add);
        await(() -> answers.size() == 3);
        assertEquals(Arrays.asList(true, true, false), answers);
    }

    @Test
    public void configLockAdStartsServicesAndPreloadsOnScreenOffWithinInterval() throws Exception {
        init();
        // 60 is the interval within which a second screen-off must not preload again.
        MidasAdSdk.configLockAdParameter("csj_native_template", 60);
        // Started services are checked in order, LockerService then TraceService, followed by a
        // scheduled alarm.
        assertEquals(LockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(TraceService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarmManager).getNextScheduledAlarm());

        Robolectric.buildService(LockerService.class).create();
        // It is reset so the first screen-off counts as outside the interval and preloads.
        LockerService.sLastPreloadTime = 0;
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        await(() -> cached("csj_native_template"));
        assertTrue(cached("csj_native_template"));
        // With the cache cleared, an entry after the next screen-off could only come from a new
        // preload, which the interval should suppress.
        AdCacheController.getInstance().mAdCacheMap.clear();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        settle();
        assertFalse(cached("csj_native_template"));
    }

    @Test
    public void failedLayerMovesToNextAndAllFailedReportsTimeOut() throws Exception {
        init();
        Recorder fallback = load("layer_fallback", true);
        // layer_fallback's first layer fails and the ylh layer shows. all_fail exhausts every
        // layer and reports AD_REQUEST_TIME_OUT as a single error, with no render list.
        assertEquals(Collections.singletonList("show:ylh_fallback_code"), fallback.events);
        Recorder allFail = load("all_fail", true);
        assertEquals(Collections.singletonList("error:" + AdErrorCode.AD_REQUEST_TIME_OUT.code), allFail.events);
    }

    @Test
    public void highestWeightShowsAndTheOtherStaysCached() throws Exception {
        init();
        // The weight 10 source shows while the weight 5 one stays cached; with the server stopped,
        // the next load shows that cached one.
        assertEquals(Collections.singletonList("show:ylh_w10_code"), load("weight_pick", true).events);
        assertTrue(cached("weight_pick"));
        server.stop();
        assertEquals(Collections.singletonList("show:csj_w5_code"), load("weight_pick", true).events);
    }

    @Test
    public void positionsInTheIncludeMapShareOneCache() throws Exception {
        init();
        // The first load shows csj_shared_code; the second position gets a different source,
        // ylh_shared_code, rather than a fresh request.
        assertEquals(Collections.singletonList("show:csj_shared_code"), load("shared_a", true).events);
        // shared_b shares shared_a's cache through the include map
        assertEquals(Collections.singletonList("show:ylh_shared_code"), load("shared_b", true).events);
    }

    @Test
    public void dailyShowCapSkipsTheSource() throws Exception {
        init();
        // After one show the csj source has reached its daily cap, so the second load for the same
        // position falls to the ylh source.
        assertEquals(Collections.singletonList("show:csj_capped_code"), load("capped", true).events);
        assertEquals(Collections.singletonList("show:ylh_uncapped_code"), load("capped", true).events);
    }

    @Test
    public void loadErrorsBeforeAnyRequest() throws Exception {
        init();
        // An empty position id reports BUSINESS_AD_POSITION_EMPTY before renderList:0; the
        // null-parameter and offline cases below report after renderList:0.
        Recorder noPosition = load("", true);
        assertEquals(Arrays.asList("error:" + AdErrorCode.BUSINESS_AD_POSITION_EMPTY.code, "renderList:0"), noPosition.events);
        Recorder unknown = load("no_such_position", true);
        // An unknown position gets STRATEGY_DATA_EMPTY alone, with no renderList event.
        assertEquals(Collections.singletonList("error:" + AdErrorCode.STRATEGY_DATA_EMPTY.code), unknown.events);
        Recorder noParameter = new Recorder();
        // A null parameter fails synchronously, so the assertion needs no await.
        MidasAdSdk.getAdsManger().loadAd(null, noParameter);
        assertEquals(Arrays.asList("error:" + AdErrorCode.AD_REQUEST_PARAMS_EXCEPTION.code, "renderList:0"), noParameter.events);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the load fails before any request, and nothing is cached.
        shadowOf(cm).setActiveNetworkInfo(null);
        Recorder offline = load("csj_banner", true);
        assertEquals(Arrays.asList("error:" + AdErrorCode.HTTP_NET_WORK_DISCONNECTED_CODE.code, "renderList:0"), offline.events);
        assertNull(AdCacheController.getInstance().obtainAdInfoFromCache("csj_banner"));
    }
}
