/*
 * Runs the ad engine end to end against a local stub server. Each test starts the server, points
 * the Midas SDK at its URL and gives AdsConfig a config for two positions. It then loads positions
 * through NiuAdEngine and records every listener call as a string, using the view tests' Recorder,
 * so event order and error codes compare as lists. load() idles the main looper while it waits, so
 * callbacks posted to the main thread get to run.
 */
package com.quatatec.adengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvivia.sdk.MidasAdSdk;
import com.lorvivia.sdk.ad.widget.TemplateView;
import com.lorvivia.sdk.config.AdConfig;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.ad.view.midas.MidasInfoStreamAdView;
import com.quatatec.adengine.ad.view.midas.MidasInfoStreamAdViewTest;
import com.quatatec.adengine.ad.view.midas.MidasTextChainAdView;
import com.quatatec.adengine.ad.view.midas.MidasTextChainAdViewTest;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.config.AdsConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;
import unnamed.AdErrorCode;

@RunWith(RobolectricTestRunner.class)
public class NiuAdEngineTest {

    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Starts the stub server with 0 as its port and hands its baseUrl() to the SDK, so the
        // test fixes no address.
        server = StubServer.start(0);
        MidasAdSdk.init(RuntimeEnvironment.getApplication(), new AdConfig.Builder().setChannel("test")
                .setProductId("weather").setServerUrl(server.baseUrl()).build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ylh_self_render gets style feed_pic_big_178 and autoOffTime 5, and
        // jklight_home_top_txtlink gets showTextChainSecond 5. The tests below read these values
        // back. Other positions used here have no entry.
        AdsConfig.getInstance(activity).setConfig(new Gson().fromJson("{\"adList\":[{\"adPosition\":\"ylh_self_render\","
                + "\"isOpen\":1,\"adStyle\":\"feed_pic_big_178\",\"adsenseExtra\":{\"autoOffTime\":5}},{\"adPosition\":"
                + "\"jklight_home_top_txtlink\",\"isOpen\":1,\"adsenseExtra\":{\"showTextChainSecond\":5}}]}", ConfigBean.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits for at most 500 rounds of idling the main looper and sleeping 10 ms, about 5 s in all,
     * and stops at the first event. Later events such as exposure or close come only from what the
     * test does next. If nothing arrives, the recorder comes back empty and the caller's get(0)
     * fails.
     */
    private MidasInfoStreamAdViewTest.Recorder load(String position) throws InterruptedException {
        MidasInfoStreamAdViewTest.Recorder recorder = new MidasInfoStreamAdViewTest.Recorder();
        NiuAdEngine.getAdsManger().loadAd(activity, position, recorder);
        for (int i = 0; i < 500 && recorder.events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return recorder;
    }

    @Test
    public void loadAdHandsOverTheRenderedAdWithItsPositionConfig() throws Exception {
        MidasInfoStreamAdViewTest.Recorder selfRender = load("ylh_self_render");
        assertEquals("success", selfRender.events.get(0));
        AdInfo adInfo = selfRender.infos.get(0);
        assertEquals("feed_pic_big_178", adInfo.getAdStyle());
        assertEquals(5, adInfo.getAdsenseExtra().getAutoOffTime());
        MidasInfoStreamAdView view = (MidasInfoStreamAdView) adInfo.getAdView();
        assertTrue(view.mStreamRootView.getChildAt(0) instanceof NativeAdContainer);

        // csj_native_template has no entry in the config, yet it must still load and hand over a
        // TemplateView.
        MidasInfoStreamAdViewTest.Recorder template = load("csj_native_template");
        assertTrue(template.infos.get(0).getAdView() instanceof TemplateView);
    }

    @Test
    public void textLinkPositionGetsTheTextChainViewWithALinePerAdAndClosesOnTap() throws Exception {
        // clear of any tap an earlier test made (the fast-click guard is static)
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        MidasInfoStreamAdViewTest.Recorder recorder = load("jklight_home_top_txtlink");

        AdInfo adInfo = recorder.infos.get(0);
        MidasTextChainAdView view = (MidasTextChainAdView) adInfo.getAdView();
        assertEquals(adInfo.getSelfRenderBeanList().size(), view.getChainFlipperChildCount());
        assertEquals(adInfo.getSelfRenderBeanList().get(0).getTitle(),
                ((TextView) view.textChainFlipper.getChildAt(0).findViewById(R.id.tv_text_chain_title)).getText().toString());
        // showTextChainSecond 5 from the config, in milliseconds: 5 × 1000 = 5000.
        assertEquals(5000, MidasTextChainAdViewTest.flipInterval(view.textChainFlipper));
        assertEquals(View.VISIBLE, view.mCloseButton.getVisibility());
        assertEquals(View.GONE, view.rightArrow.getVisibility());

        view.mCloseButton.performClick();
        assertEquals(View.GONE, view.getVisibility());
        // Tapping close hides the view and reports close after the earlier success.
        assertEquals(Arrays.asList("success", "close"), recorder.events);
    }

    @Test
    public void showClickCloseAndErrorsReachTheListener() throws Exception {
        MidasInfoStreamAdViewTest.Recorder video = load("ylh_reward_video");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        // After the dismiss, the looper gets 15 s of time so that delayed callbacks run before the
        // list is checked. The expected list has no success entry, so load() returned on the
        // exposure.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("exposed", "clicked", "close"), video.events);

        // An empty position must produce exactly one event, the BUSINESS_AD_POSITION_EMPTY error.
        // all_fail must start with the timeout error code.
        assertEquals(Arrays.asList("error " + AdErrorCode.BUSINESS_AD_POSITION_EMPTY.code), load("").events);
        assertEquals("error " + AdErrorCode.AD_REQUEST_TIME_OUT.code, load("all_fail").events.get(0));
    }
}
