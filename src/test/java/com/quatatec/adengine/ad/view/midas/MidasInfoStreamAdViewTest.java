/*
 * Renders single self-render ads into MidasInfoStreamAdView without any ad network and checks
 * three things: which layout is chosen, how each position styles it and which listener events
 * follow. Bean overrides the network binding to keep the callback and click views, so a test can
 * fire onAdShow or onAdClicked itself. render() wraps one bean in an AdInfo for a position and
 * style, then parses it into a fresh view that reports to the shared Recorder. Each chosen layout
 * is read back as the first child of mStreamRootView.
 */
package com.quatatec.adengine.ad.view.midas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvivia.sdk.ad.entity.AdPatternType;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.listener.AdListener;
import com.quatatec.adengine.utils.YLHMideaAdEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MidasInfoStreamAdViewTest {

    /** A self-render bean whose network binding is recorded instead of done. */
    static class Bean extends SelfRenderBean {
        AbsAdCallBack callBack;
        List<View> clickViews;
        /**
         * Counts onResume calls, to check how the view reacts to the EventBus resume events.
         */
        int resumed;

        Bean(String from, AdPatternType type) {
            setAdFrom(from);
            setAdPatternType(type);
            setTitle("title");
            setImgUrl("");
        }

        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> customViews,
                                               FrameLayout.LayoutParams videoLayoutParams, AbsAdCallBack callBack) {
            // Records instead of binding, so nothing reaches the network and both fields stay null
            // until the view calls this.
            this.clickViews = clickViews;
            this.callBack = callBack;
        }

        @Override
        public void onResume() {
            resumed++;
        }
    }

    /**
     * Shared with the engine and text-chain tests. events keeps the call order as strings and
     * adError folds the code into its string, so a whole sequence compares with one assertEquals.
     * infos is filled only on success.
     */
    public static class Recorder implements AdListener {
        public final List<String> events = new ArrayList<>();
        public final List<AdInfo> infos = new ArrayList<>();

        public void adSuccess(AdInfo info) { events.add("success"); infos.add(info); }
        public void adExposed(AdInfo info) { events.add("exposed"); }
        public void adClicked(AdInfo info) { events.add("clicked"); }
        public void adClose(AdInfo info) { events.add("close"); }
        public void adError(AdInfo info, int errorCode, String errorMsg) { events.add("error " + errorCode); }
    }

    private Activity activity;
    private Recorder recorder;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recorder = new Recorder();
    }

    /**
     * parseAd is what binds the bean, so after render the bean's recorded callback is ready to
     * fire.
     */
    private MidasInfoStreamAdView render(String position, String style, SelfRenderBean bean) {
        AdInfo adInfo = new AdInfo(position);
        adInfo.setAdStyle(style);
        adInfo.setSelfRenderBeanList(Arrays.asList(bean));
        MidasInfoStreamAdView view = new MidasInfoStreamAdView(activity);
        view.setAdListener(recorder);
        view.parseAd(adInfo);
        return view;
    }

    @Test
    public void rendersSelfRenderAdAndReportsExposureClickAndClose() {
        Bean bean = new Bean("chuanshanjia", AdPatternType.BIG_IMG_TYPE);
        MidasInfoStreamAdView view = render("jklight_appback", null, bean);

        assertSame(view.commonBigImgView, view.mStreamRootView.getChildAt(0));
        // Fires the recorded callbacks by hand. The view must turn them into exposed and clicked,
        // and a tap on its close icon into close.
        bean.callBack.onAdShow(null);
        bean.callBack.onAdClicked(null);
        view.commonBigImgView.findViewById(R.id.iv_close).performClick();
        assertEquals(Arrays.asList("exposed", "clicked", "close"), recorder.events);

        // Of one false and one true event, exactly one may resume the bean, so resumed ends at 1.
        EventBus.getDefault().post(new YLHMideaAdEvent(false));
        EventBus.getDefault().post(new YLHMideaAdEvent(true));
        assertEquals(1, bean.resumed);
    }

    @Test
    public void layoutFollowsStyleThenPatternTypeAndVideoAlways() {
        // A known style decides the layout: float_pic_3small_152 gives the three-image view even
        // for a big-image pattern.
        MidasInfoStreamAdView three = render("p", "float_pic_3small_152", new Bean("chuanshanjia", AdPatternType.BIG_IMG_TYPE));
        assertSame(three.commonThreeImgView, three.mStreamRootView.getChildAt(0));
        // An unknown style falls back to the pattern type, here the small-image view.
        MidasInfoStreamAdView small = render("p", "unknown", new Bean("chuanshanjia", AdPatternType.SMALL_IMG_TYPE));
        assertSame(small.commonSmallImgView, small.mStreamRootView.getChildAt(0));
        // A video pattern gets the video view even when the style names a big picture.
        MidasInfoStreamAdView video = render("p", "feed_pic_big_178", new Bean("chuanshanjia", AdPatternType.VIDEO_TYPE));
        assertSame(video.commonVideoAdView, video.mStreamRootView.getChildAt(0));

        // A youlianghui ad is wrapped in a NativeAdContainer. The layout inside still follows the
        // style: big image, despite the small-image pattern.
        MidasInfoStreamAdView ylh = render("p", "feed_pic_big_178", new Bean("youlianghui", AdPatternType.SMALL_IMG_TYPE));
        View wrapper = ylh.mStreamRootView.getChildAt(0);
        assertTrue(wrapper instanceof NativeAdContainer);
        assertSame(ylh.commonBigImgView, ((ViewGroup) wrapper).getChildAt(0));
    }

    @Test
    public void positionsStyleTheAd() {
        // The feed_pic_big_178 style shows the time bar and a source line ending in 人浏览, and hides
        // the close icon.
        MidasInfoStreamAdView news = render("p", "feed_pic_big_178", new Bean("chuanshanjia", AdPatternType.BIG_IMG_TYPE));
        assertEquals(View.VISIBLE, news.commonBigImgView.findViewById(R.id.rel_time_bottom).getVisibility());
        assertTrue(((TextView) news.commonBigImgView.findViewById(R.id.tv_source)).getText().toString().endsWith("人浏览"));
        assertEquals(View.GONE, news.commonBigImgView.findViewById(R.id.iv_close).getVisibility());

        MidasInfoStreamAdView lock = render("jklight_lockscreen", null, new Bean("chuanshanjia", AdPatternType.SMALL_IMG_TYPE));
        assertEquals(View.GONE, lock.commonSmallImgView.findViewById(R.id.iv_close).getVisibility());
        // Lock-screen titles use the opaque colour 0xFF262626. jklight_editcity_bottom instead
        // uses white and shows its close icon.
        assertEquals(0xFF262626, ((TextView) lock.commonSmallImgView.findViewById(R.id.tv_title)).getCurrentTextColor());

        MidasInfoStreamAdView other = render("jklight_editcity_bottom", null, new Bean("chuanshanjia", AdPatternType.THREE_IMG_TYPE));
        assertEquals(View.VISIBLE, other.commonThreeImgView.findViewById(R.id.iv_close).getVisibility());
        assertEquals(0xFFFFFFFF, ((TextView) other.commonThreeImgView.findViewById(R.id.tv_title)).getCurrentTextColor());

        MidasInfoStreamAdView floating = render("jklight_home2_float_bottom", "float_pic_big_178", new Bean("chuanshanjia", AdPatternType.BIG_IMG_TYPE));
        TextView num = floating.commonBigImgView.findViewById(R.id.tv_num);
        assertEquals(View.VISIBLE, num.getVisibility());
        assertEquals(View.GONE, floating.commonBigImgView.findViewById(R.id.iv_close_bottom).getVisibility());
        // without the bottom close icon the button text keeps to the right, clear of the source text
        floating.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // Measuring and laying out give the views real bounds. Before that, every left and right
        // is 0 and the check below would hold trivially.
        floating.layout(0, 0, 720, floating.getMeasuredHeight());
        assertTrue(floating.commonBigImgView.findViewById(R.id.tv_creative_content).getLeft()
                >= floating.commonBigImgView.findViewById(R.id.tv_source).getRight());
    }

    @Test
    public void setCommonDataBindsTextsLogoAndClickViews() {
        Bean bean = new Bean("chuanshanjia", AdPatternType.BIG_IMG_TYPE);
        bean.setDescription("description");
        bean.setButtonText("下载");
        bean.setAdLogo(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        MidasInfoStreamAdView view = render("jklight_appback", null, bean);

        View item = view.commonBigImgView;
        // The fields are cross-mapped: the description fills tv_title, the title fills tv_source
        // and the button text fills tv_creative_content.
        assertEquals("description", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("title", ((TextView) item.findViewById(R.id.tv_source)).getText().toString());
        assertEquals("下载", ((TextView) item.findViewById(R.id.tv_creative_content)).getText().toString());
        assertEquals(View.VISIBLE, item.findViewById(R.id.ad_logo_iv).getVisibility());
        // The whole item is the only click view handed to the bean.
        assertEquals(Arrays.asList(item), bean.clickViews);

        Bean noText = new Bean("chuanshanjia", AdPatternType.BIG_IMG_TYPE);
        noText.setTitle("");
        View empty = render("jklight_appback", null, noText).commonBigImgView;
        // With the title blanked and no description set, tv_title is GONE. Without a logo the logo
        // view is INVISIBLE, so it keeps its space.
        assertEquals(View.GONE, empty.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.ad_logo_iv).getVisibility());
    }
}
