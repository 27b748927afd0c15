package com.quatatec.adengine.ad.view.midas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.lorvivia.sdk.MidasAdSdk;
import com.lorvivia.sdk.ad.entity.AdPatternType;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.config.AdConfig;
import com.quatatec.adengine.NiuAdEngine;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.bean.AdsenseExtra;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.config.AdsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MidasTextChainAdViewTest {

    private static SelfRenderBean bean(String title, String description) {
        MidasInfoStreamAdViewTest.Bean bean = new MidasInfoStreamAdViewTest.Bean("chuanshanjia", AdPatternType.BIG_IMG_TYPE);
        bean.setTitle(title);
        bean.setDescription(description);
        return bean;
    }

    private static MidasTextChainAdView parse(String position, String extra, SelfRenderBean... beans) {
        AdInfo adInfo = new AdInfo(position);
        adInfo.setAdsenseExtra(extra == null ? null : new Gson().fromJson(extra, AdsenseExtra.class));
        adInfo.setSelfRenderBeanList(Arrays.asList(beans));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MidasTextChainAdView view = new MidasTextChainAdView(activity);
        view.setAdListener(new MidasInfoStreamAdViewTest.Recorder());
        view.parseAd(adInfo);
        return view;
    }

    private static int flipInterval(ViewFlipper flipper) {
        return ReflectionHelpers.getField(flipper, "mFlipInterval");
    }

    @Test
    public void engineGivesTextLinkPositionsOneLinePerAdAndClosesOnTap() throws Exception {
        // clear of any tap an earlier test made (the fast-click guard is static)
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        StubServer server = StubServer.start(0);
        MidasAdSdk.init(RuntimeEnvironment.getApplication(), new AdConfig.Builder().setChannel("test")
                .setProductId("weather").setServerUrl(server.baseUrl()).build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsConfig.getInstance(activity).setConfig(new Gson().fromJson("{\"adList\":[{\"adPosition\":\"jklight_home_top_txtlink\","
                + "\"isOpen\":1,\"adsenseExtra\":{\"showTextChainSecond\":5}}]}", ConfigBean.class));
        MidasInfoStreamAdViewTest.Recorder recorder = new MidasInfoStreamAdViewTest.Recorder();
        NiuAdEngine.getAdsManger().loadAd(activity, "jklight_home_top_txtlink", recorder);
        for (int i = 0; i < 500 && recorder.events.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        server.stop();

        AdInfo adInfo = recorder.infos.get(0);
        MidasTextChainAdView view = (MidasTextChainAdView) adInfo.getAdView();
        assertEquals(adInfo.getSelfRenderBeanList().size(), view.getChainFlipperChildCount());
        assertEquals(adInfo.getSelfRenderBeanList().get(0).getTitle(),
                ((TextView) view.textChainFlipper.getChildAt(0).findViewById(R.id.tv_text_chain_title)).getText().toString());
        assertEquals(5000, flipInterval(view.textChainFlipper));
        assertEquals(View.VISIBLE, view.mCloseButton.getVisibility());
        assertEquals(View.GONE, view.rightArrow.getVisibility());

        view.mCloseButton.performClick();
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(Arrays.asList("success", "close"), recorder.events);
    }

    @Test
    public void skipsAdsWithoutTextDefaultIntervalArrowPositionsAndNothingToShow() {
        MidasTextChainAdView arrow = parse("jklight_home_rlixiafang_txtlink", "{\"showTextChainSecond\":0}",
                bean("first", ""), bean("", "second"), bean("", ""), null);
        assertEquals(2, arrow.getChainFlipperChildCount());
        assertEquals("second", ((TextView) arrow.textChainFlipper.getChildAt(1).findViewById(R.id.tv_text_chain_title)).getText().toString());
        assertTrue(arrow.textChainFlipper.isFlipping());
        assertEquals(3000, flipInterval(arrow.textChainFlipper));
        assertEquals(View.VISIBLE, arrow.rightArrow.getVisibility());
        assertEquals(View.GONE, arrow.mCloseButton.getVisibility());

        MidasTextChainAdView none = parse("jklight_home_top_txtlink", null, bean("", ""));
        assertEquals(0, none.getChainFlipperChildCount());
        assertEquals(View.GONE, none.getVisibility());
    }
}
