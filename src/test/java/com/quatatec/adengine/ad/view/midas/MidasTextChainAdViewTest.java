/*
 * Parses text-chain ads into MidasTextChainAdView and checks which ads become flipper lines, the
 * flip interval, and whether each position gets the arrow or the close button. parse() builds its
 * own activity and AdInfo on every call, and the engine test reuses flipInterval().
 */
package com.quatatec.adengine.ad.view.midas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.lorvivia.sdk.ad.entity.AdPatternType;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.bean.AdsenseExtra;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MidasTextChainAdViewTest {

    private static SelfRenderBean bean(String title, String description) {
        // Reuses the recording Bean, so no network binding happens.
        MidasInfoStreamAdViewTest.Bean bean = new MidasInfoStreamAdViewTest.Bean("chuanshanjia", AdPatternType.BIG_IMG_TYPE);
        bean.setTitle(title);
        bean.setDescription(description);
        return bean;
    }

    private static MidasTextChainAdView parse(String position, String extra, SelfRenderBean... beans) {
        AdInfo adInfo = new AdInfo(position);
        // A null extra leaves AdsenseExtra null, and parsing must still work.
        adInfo.setAdsenseExtra(extra == null ? null : new Gson().fromJson(extra, AdsenseExtra.class));
        adInfo.setSelfRenderBeanList(Arrays.asList(beans));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MidasTextChainAdView view = new MidasTextChainAdView(activity);
        view.setAdListener(new MidasInfoStreamAdViewTest.Recorder());
        view.parseAd(adInfo);
        return view;
    }

    public static int flipInterval(ViewFlipper flipper) {
        // ViewFlipper keeps the interval in the private field mFlipInterval with no getter, so it
        // is read by reflection.
        return ReflectionHelpers.getField(flipper, "mFlipInterval");
    }

    @Test
    public void skipsAdsWithoutTextDefaultIntervalArrowPositionsAndNothingToShow() {
        // Of the four entries, only the title-only and description-only ads become lines; the
        // blank one and the null are skipped. The second line shows the description because its
        // title is empty.
        MidasTextChainAdView arrow = parse("jklight_home_rlixiafang_txtlink", "{\"showTextChainSecond\":0}",
                bean("first", ""), bean("", "second"), bean("", ""), null);
        assertEquals(2, arrow.getChainFlipperChildCount());
        assertEquals("second", ((TextView) arrow.textChainFlipper.getChildAt(1).findViewById(R.id.tv_text_chain_title)).getText().toString());
        assertTrue(arrow.textChainFlipper.isFlipping());
        // showTextChainSecond 0 falls back to a 3000 ms interval.
        assertEquals(3000, flipInterval(arrow.textChainFlipper));
        // This position shows the right arrow and hides close, the reverse of
        // jklight_home_top_txtlink.
        assertEquals(View.VISIBLE, arrow.rightArrow.getVisibility());
        assertEquals(View.GONE, arrow.mCloseButton.getVisibility());

        // With no usable text there are no lines, and the whole view is GONE.
        MidasTextChainAdView none = parse("jklight_home_top_txtlink", null, bean("", ""));
        assertEquals(0, none.getChainFlipperChildCount());
        assertEquals(View.GONE, none.getVisibility());
    }
}
