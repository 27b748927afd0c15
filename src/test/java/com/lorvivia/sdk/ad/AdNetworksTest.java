/*
 * Drives each ad union's request manager end to end under Robolectric. Each request builds a
 * ParallelStrategy and AdInfo, lets AdUtils.pickAdRequestManager choose the manager from the union
 * string, and AdUtils.showAd renders into a FrameLayout set as the activity's content view. The
 * Recorder callback turns every callback into a short word, so one assertEquals can check the
 * whole ordered sequence of a load and show. The main looper is idled after each request and show
 * so that work posted to it has run before anything is asserted.
 */
package com.lorvivia.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.AdPatternType;
import com.lorvivia.sdk.ad.entity.AdType;
import com.lorvivia.sdk.ad.entity.ParallelStrategy;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.mobtech.listener.MobTechRewardVideoListener;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.listener.MiddleLogicLayerCallBack;
import com.lorvivia.sdk.ad.utils.AdUtils;
import com.lorvivia.sdk.ad.widget.LogoLabelLayout;
import com.lorvivia.sdk.ad.widget.TemplateView;
import com.lorvivia.sdk.config.AdConfig;
import com.lorvivia.sdk.config.AdParameter;
import com.lorvivia.sdk.utils.StatisticUtils;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.MTGBannerView;
import com.pelvivel.jk.weather.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ActivityLifecycleTracker;
import unnamed.AdContextProvider;
import unnamed.AdErrorCode;
import unnamed.AdSdkConfig;

/** The MGT, meishu, mobtech and baiqingteng networks through AdUtils, on the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdNetworksTest {
    private Application app;
    /**
     * Kept so a test can drive the activity through pause, stop and destroy itself.
     */
    private ActivityController<Activity> controller;
    private Activity activity;
    /**
     * The activity's content view; loadAndShow passes it as the view container, so assertions read
     * the rendered ad views from its children.
     */
    private FrameLayout container;

    /** Records callbacks as short words ("load", "show", "click", "list:3", "error:2003", ...). */
    static class Recorder extends MiddleLogicLayerCallBack {
        final List<String> events = new ArrayList<>();
        /**
         * Last list handed to callBackRenderList; it stays null until a self-render load delivers
         * one.
         */
        List<SelfRenderBean> beans;
        /**
         * Last template handed over; the template test loads with a null container and picks the
         * view up from here.
         */
        TemplateView templateView;

        @Override public void onAdLoadSuccess(AdInfo adInfo) { events.add("load"); }
        @Override public void onAdError(AdInfo adInfo, int errorCode, String errorMsg) { events.add("error:" + errorCode); }
        @Override public void onAdShow(AdInfo adInfo) { events.add("show"); }
        @Override public void onAdClicked(AdInfo adInfo) { events.add("click"); }
        @Override public void onAdClose(AdInfo adInfo) { events.add("close"); }
        @Override public void onAdVideoComplete(AdInfo adInfo) { events.add("video"); }
        @Override public void onVideoRewardEvent(AdInfo adInfo) { events.add("reward"); }

        @Override
        public void callBackRenderList(AdInfo adInfo, List<SelfRenderBean> renderList) {
            beans = renderList;
            events.add("list:" + renderList.size());
        }

        @Override
        public void callBackNativeTemplateView(AdInfo adInfo, TemplateView view) {
            templateView = view;
            events.add("template");
        }
    }

    /**
     * JUnit makes a new test instance per method, so events start empty in each test, but loops
     * within one test must clear them.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        // AdContextProvider and AdSdkConfig hold static state, so both are set again before every
        // test, the config with builder defaults.
        app = RuntimeEnvironment.getApplication();
        AdContextProvider.init(app);
        AdSdkConfig.adConfig = new AdConfig.Builder().build();
        // setup() runs create, start and resume, so the activity is resumed and can host views and
        // dialogs.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** Requests one ad of the union through the manager AdUtils picks, as the strategy layer does. */
    private AdInfo load(String union, AdType type, String adId, int count, ViewGroup viewContainer) {
        ParallelStrategy strategy = new ParallelStrategy();
        strategy.adUnion = union;
        strategy.adId = adId;
        AdInfo adInfo = new AdInfo();
        adInfo.mParallelStrategy = strategy;
        // AdInfo stores the enum's adType value, not the enum itself.
        adInfo.mAdType = type.adType;
        // count becomes the requested list size; viewContainer may be null, which the template
        // test uses to get the view back through callBackNativeTemplateView.
        adInfo.mAdParameter = new AdParameter.Builder(activity, "position").setViewContainer(viewContainer)
                .setRequestListCount(count).build();
        AdUtils.pickAdRequestManager(strategy).requestAd(adInfo, recorder);
        // Idling here means any callback posted to the main looper has already reached the
        // recorder when the caller asserts.
        ShadowLooper.idleMainLooper();
        return adInfo;
    }

    /**
     * Loads into the activity's container and shows at once, so the recorder sees both the load
     * and the show words.
     */
    private AdInfo loadAndShow(String union, AdType type, String adId, int count) {
        AdInfo adInfo = load(union, type, adId, count, container);
        AdUtils.showAd(adInfo, recorder);
        ShadowLooper.idleMainLooper();
        return adInfo;
    }

    @Test
    public void mgtNativeTemplateShowsTheCampaignInTheContainer() {
        loadAndShow("MGT", AdType.NATIVE_TEMPLATE, "mgt_template", 1);
        View template = container.getChildAt(1);
        TextView title = template.findViewById(R.id.ad_title_tv);
        assertEquals("mgt_template #1", title.getText().toString());
        assertEquals("下载应用", ((TextView) template.findViewById(R.id.creative_view)).getText().toString());
        // The media view is the first child of the video_view group; it is kept so its release can
        // be checked after the template is removed.
        MTGMediaView mediaView = (MTGMediaView) ((ViewGroup) template.findViewById(R.id.video_view)).getChildAt(0);
        template.performClick();
        // A click after load and show adds just click, with no close.
        assertEquals(Arrays.asList("load", "show", "click"), recorder.events);
        // Removing the template from the container is what empties the media view.
        container.removeAllViews();
        assertEquals(0, mediaView.getChildCount());
    }

    @Test
    public void mgtBannerTakesTheContainerWidthAtItsRatioAndIsReleasedWithIt() {
        loadAndShow("MGT", AdType.BANNER, "mgt_banner", 1);
        MTGBannerView banner = (MTGBannerView) container.getChildAt(0);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        assertTrue(params.width > 0);
        // Height follows the 320 by 50 ratio with integer division; for example a width of 640
        // gives 640 * 50 / 320 = 100.
        assertEquals(params.width * 50 / 320, params.height);
        assertEquals(Arrays.asList("load", "show"), recorder.events);
        container.removeAllViews();
        // The banner drops its children once it is taken out of the container.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void videosAndInterstitialsPlayInADialogAndReportTheirEnd() {
        // Each row holds union, type and the expected words; interstitials report no video end,
        // and only the rewarded rows add reward after video.
        Object[][] cases = {
                {"MGT", AdType.INTERACTION, Arrays.asList("load", "show", "close")},
                {"MGT", AdType.FULL_SCREEN_VIDEO, Arrays.asList("load", "show", "video", "close")},
                {"MGT", AdType.REWARD_VIDEO, Arrays.asList("load", "show", "video", "reward", "close")},
                {"mobtech", AdType.REWARD_VIDEO, Arrays.asList("load", "show", "video", "reward", "close")},
        };
        for (Object[] c : cases) {
            recorder.events.clear();
            loadAndShow((String) c[0], (AdType) c[1], "video_ad", 1);
            // Fifteen seconds of looper time let playback run to its end, so video and reward are
            // recorded before the dialog is dismissed.
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Dismissing the latest dialog is what records close.
            dialog.dismiss();
            ShadowLooper.idleMainLooper();
            // The message names union and type, so a failing row can be told apart.
            assertEquals(c[0] + " " + c[1], c[2], recorder.events);
        }
        // A fresh load exposes the listener in mCacheListener; a reward callback whose first
        // argument is false must record nothing at all.
        AdInfo mobtech = load("mobtech", AdType.REWARD_VIDEO, "video_ad", 1, container);
        recorder.events.clear();
        ((MobTechRewardVideoListener) mobtech.mCacheListener).onReward(false, 3, "金币");
        assertEquals(Collections.emptyList(), recorder.events);
    }

    @Test
    public void csjDownloadIsReportedFromItsStartNotFromTheIdleState() {
        // Statistics are pointed at a localhost URL and the pending list is emptied, so only
        // events from this test are counted.
        StatisticUtils.init(app, "test", "weather", "http://localhost/", null, false);
        StatisticUtils.sPendingEvents.clear();
        loadAndShow("chuanshanjia", AdType.SELF_RENDER, "feed_ad", 2);
        // the second feed ad is an app download
        recorder.beans.get(1).registerViewForInteraction(container, null, Collections.singletonList(container), null, new Recorder());
        // Registering the views alone must not record any download event.
        assertEquals(Collections.emptyList(), StatisticUtils.sPendingEvents);
        container.performClick();
        ShadowLooper.idleMainLooper();
        List<String> events = new ArrayList<>();
        for (java.util.Map<String, String> event : StatisticUtils.sPendingEvents) {
            events.add(event.get("event"));
        }
        // One click records start and finish, in that order.
        assertEquals(Arrays.asList("download_start", "download_finish"), events);
        // The finish event's costTime, read as milliseconds, must stay under 60000, which holds
        // when it is timed from the start event.
        assertTrue(Long.parseLong(StatisticUtils.sPendingEvents.get(1).get("costTime")) < 60000);
        // init set this static URL, so it is cleared to keep it from carrying into other tests.
        StatisticUtils.sStatisticUrl = null;
    }

    @Test
    public void splashShowsInTheContainerUntilItsTimeEnds() {
        for (String union : new String[]{"mobtech", "baiqingteng"}) {
            recorder.events.clear();
            loadAndShow(union, AdType.SPLASH, "splash_ad", 1);
            assertEquals(1, container.getChildCount());
            container.getChildAt(0).performClick();
            // Five seconds of looper time let the splash run out: its view leaves the container
            // and close follows the click.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals(union, 0, container.getChildCount());
            assertEquals(union, Arrays.asList("load", "show", "click", "close"), recorder.events);
        }
    }

    @Test
    public void selfRenderBeansBindTheirViewsAndReportShowAndClick() {
        // union, views getVideoView binds into the group (the two others bind video at load)
        Object[][] cases = {{"MGT", 1}, {"meishu", 1}, {"mobtech", 1}, {"baiqingteng", 1},
                {"chuanshanjia", 0}, {"youlianghui", 0}};
        for (Object[] c : cases) {
            String union = (String) c[0];
            loadAndShow(union, AdType.SELF_RENDER, "feed_ad", 1);
            SelfRenderBean bean = recorder.beans.get(0);
            // The ad root is a NativeAdContainer holding a video group and a text view, laid out
            // as a caller would lay it out.
            FrameLayout adView = new NativeAdContainer(activity);
            FrameLayout videoGroup = new FrameLayout(activity);
            adView.addView(videoGroup);
            adView.addView(new TextView(activity));
            // getVideoView may return null, so its view is added only when one comes back, and the
            // child count then matches the table's 1 or 0.
            View videoView = bean.getVideoView(videoGroup);
            if (videoView != null) {
                videoGroup.addView(videoView);
            }
            assertEquals(union, c[1], videoGroup.getChildCount());
            Recorder viewCallback = new Recorder();
            // The root is the click view; show is recorded once the root is attached and the
            // looper has run, hence the add and idle before the click.
            bean.registerViewForInteraction(adView, Collections.singletonList(adView), null, null, viewCallback);
            container.removeAllViews();
            container.addView(adView);
            ShadowLooper.idleMainLooper();
            adView.performClick();
            // Show and click go to the callback given at registration, not to the load recorder.
            assertEquals(union, Arrays.asList("show", "click"), viewCallback.events);
        }
    }

    @Test
    public void destroyingTheActivityReleasesTheRegisteredBeans() {
        loadAndShow("MGT", AdType.SELF_RENDER, "feed_ad", 1);
        SelfRenderBean bean = recorder.beans.get(0);
        MTGMediaView mediaView = (MTGMediaView) bean.getVideoView(container);
        // Registering binds the media view, which gives it exactly one child.
        bean.registerViewForInteraction(container, null, null, null, new Recorder());
        assertEquals(1, mediaView.getChildCount());
        // The tracker has to see the destroy for the bean to be released, so it is registered just
        // before the lifecycle is driven.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        controller.pause().stop().destroy();
        assertEquals(0, mediaView.getChildCount());
    }

    @Test
    public void meishuPatternAndButtonTextFollowEachFeedItem() {
        // Three feed items, one for each pattern: big image, three images, video.
        loadAndShow("meishu", AdType.SELF_RENDER, "ms_feed", 3);
        List<AdPatternType> patterns = new ArrayList<>();
        List<String> buttons = new ArrayList<>();
        for (SelfRenderBean bean : recorder.beans) {
            patterns.add(bean.getAdPatternType());
            buttons.add(bean.getButtonText());
        }
        assertEquals(Arrays.asList(AdPatternType.BIG_IMG_TYPE, AdPatternType.THREE_IMG_TYPE, AdPatternType.VIDEO_TYPE), patterns);
        // The three-image item carries a different button text from the other two.
        assertEquals(Arrays.asList("查看详情", "下载应用", "查看详情"), buttons);
    }

    @Test
    public void baiduButtonTextFollowsTheDownloadStatus() {
        loadAndShow("baiqingteng", AdType.SELF_RENDER, "bd_feed", 1);
        SelfRenderBean bean = recorder.beans.get(0);
        assertEquals("点击下载", bean.getButtonText());
        bean.registerViewForInteraction(container, null, null, null, new Recorder());
        container.performClick();
        // After a click on the registered container the text has changed, so getButtonText
        // reflects the current download state rather than a fixed string.
        assertEquals("点击安装", bean.getButtonText());
    }

    @Test
    public void aLoadWithoutAnAdIdIsRefused() {
        // Each union reports its own code for a missing id: MGT an AdErrorCode constant, meishu
        // and mobtech -1, and the last one a fixed literal.
        Object[][] cases = {
                {"MGT", AdType.NATIVE_TEMPLATE, "error:" + AdErrorCode.AD_MGT_LOAD_ERROR.code},
                {"meishu", AdType.SELF_RENDER, "error:-1"},
                {"mobtech", AdType.SELF_RENDER, "error:-1"},
                {"baiqingteng", AdType.SELF_RENDER, "error:11111111"},
        };
        for (Object[] c : cases) {
            recorder.events.clear();
            // With an empty adId, exactly one error word must be recorded, with no load.
            load((String) c[0], (AdType) c[1], "", 1, container);
            assertEquals((String) c[0], Collections.singletonList(c[2]), recorder.events);
        }
    }

    @Test
    public void templateViewSizesItselfInTheContainerAndFreesItsAd() {
        // A null container leaves the template for the caller: showAd hands it to
        // callBackNativeTemplateView instead of placing it.
        AdInfo adInfo = load("MGT", AdType.NATIVE_TEMPLATE, "mgt_template", 1, null);
        AdUtils.showAd(adInfo, recorder);
        TemplateView templateView = recorder.templateView;
        templateView.inflateInContainer(container);
        // No fixed height was set, so inflating uses wrap_content.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, templateView.getLayoutParams().height);
        ShadowLooper.idleMainLooper();
        // show is recorded only after inflation and idling, after load and template.
        assertEquals(Arrays.asList("load", "template", "show"), recorder.events);

        ViewGroup video = templateView.findViewById(R.id.video_view);
        MTGMediaView mediaView = (MTGMediaView) video.getChildAt(0);
        // destroy empties the media view, and a click afterwards adds no further word.
        templateView.destroy();
        assertEquals(0, mediaView.getChildCount());
        templateView.getChildAt(0).performClick();
        assertEquals(Arrays.asList("load", "template", "show"), recorder.events);

        loadAndShow("meishu", AdType.NATIVE_TEMPLATE, "ms_template", 1);
        // The template shown with a container is its first child and holds one view, which destroy
        // removes.
        TemplateView meishuTemplate = (TemplateView) container.getChildAt(0);
        assertEquals(1, meishuTemplate.getChildCount());
        meishuTemplate.destroy();
        assertEquals(0, meishuTemplate.getChildCount());

        // Fixed sizes are given in dp and converted with dp2px; for example, at a density of 2,
        // 300 would become 600 pixels.
        TemplateView fixed = new TemplateView(activity);
        fixed.setViewWidth(300);
        fixed.setViewHeight(250);
        fixed.inflateInContainer(container);
        assertEquals(AdContextProvider.dp2px(300), fixed.getLayoutParams().width);
        assertEquals(AdContextProvider.dp2px(250), fixed.getLayoutParams().height);
        // The fixed template is the first child even though the meishu template was added to the
        // container earlier.
        assertSame(fixed, container.getChildAt(0));
    }

    @Test
    public void logoLabelDrawsTheNetworksLogoBesideTheLabel() {
        LogoLabelLayout labelOnly = new LogoLabelLayout(app);
        // With a null logo only the label is drawn, and the logo image view is not shown.
        labelOnly.setAdLogo(null);
        LogoLabelLayout withBitmap = new LogoLabelLayout(app);
        withBitmap.setAdLogo(BitmapFactory.decodeResource(app.getResources(), R.drawable.ad_logo_mob));
        CampaignEx campaign = new CampaignEx(app, "mgt", 0);
        LogoLabelLayout withCampaign = new LogoLabelLayout(app);
        withCampaign.setAdLogo(campaign);

        Bitmap plain = labelOnly.toBitmap();
        Bitmap logo = withBitmap.toBitmap();
        assertTrue(plain.getHeight() > 0);
        // A bitmap logo widens the drawing by at least 11 dp beyond the label alone.
        assertTrue(logo.getWidth() >= plain.getWidth() + AdContextProvider.dp2px(11));
        // A CampaignEx logo gives the same width as a bitmap logo, and the image view keeps the
        // campaign in mCampaign.
        assertEquals(logo.getWidth(), withCampaign.toBitmap().getWidth());
        assertNotNull(withCampaign.mAdLogoImageView.getDrawable());
        assertSame(campaign, withCampaign.mAdLogoImageView.mCampaign);
        assertFalse(labelOnly.mAdLogoImageView.isShown());
    }
}
