/*
 * Shows a rotating text-link ad: one ViewFlipper page per usable self-rendered entry of an AdInfo.
 * parseAd reads the entry list, picks an arrow or a close button from the ad position, sets the
 * flip interval from the adsense extra, builds one MidasTextChainChildAdView per entry that has a
 * title or description, then hides itself when no page was built or starts rotation. startFlipping
 * and stopFlipping act only when the list has more than one entry. A close click, debounced, hides
 * the view and reports adClose.
 */
package com.quatatec.adengine.ad.view.midas;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.bean.AdsenseExtra;
import com.quatatec.adengine.utils.CollectionUtils;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;

import com.weather.app.core.utils.ClickUtils;

import java.util.List;

/**
 * { 文字链样式 }
 */
@Deprecated
public class MidasTextChainAdView extends MidasAdView {
    public static final String TAG = "MidasTextChainAdView";

    public ViewFlipper textChainFlipper;
    public ImageView rightArrow;
    public ImageView mCloseButton;
    public boolean adIconResult = false;
    public ImageView adClose;
    /**
     * Kept from the last parseAd that got past its first two checks; startFlipping and
     * stopFlipping read it.
     */
    public List<SelfRenderBean> selfRenderBeanList;
    /**
     * Pixel sizes read from dimension resources in the constructor; resizeWidth sets the flipper
     * width to their sum.
     */
    public int contentWidth;
    public int logoWidth;

    public MidasTextChainAdView(Context context) {
        super(context);
        contentWidth = (int)context.getResources().getDimension(R.dimen.ad_text_chain_content_width);
        this.logoWidth = (int) context.getResources().getDimension(R.dimen.ad_text_chain_logo_width);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_item_text_chain_layout;
    }

    @Override
    public void initView() {
        // adClose and mCloseButton both hold the same ad_close_iv view.
        adClose = findViewById(R.id.ad_close_iv);
        textChainFlipper = findViewById(R.id.text_chain_flipper);
        rightArrow = findViewById(R.id.icon_right_arrow);
        mCloseButton = findViewById(R.id.ad_close_iv);
    }

    @Override
    public void parseAd(final AdInfo adInfo) {
        super.parseAd(adInfo);
        Log.d(TAG, "MidasTextChainAdView->parseAd()");
        if (textChainFlipper == null) return;
        if (adInfo == null) return;

        selfRenderBeanList = adInfo.getSelfRenderBeanList();

        if (CollectionUtils.isEmpty(selfRenderBeanList)) return;

        findViewById(R.id.ad_close_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickClose(adInfo);
            }
        });

        // These two positions show the arrow and hide the close button; every other position does
        // the reverse.
        if ("jklight_15detail_rlixiafang_txtlink".equals(adInfo.getPosition())
                || "jklight_home_rlixiafang_txtlink".equals(adInfo.getPosition())) {
            rightArrow.setVisibility(VISIBLE);
            mCloseButton.setVisibility(GONE);
        } else {
            rightArrow.setVisibility(GONE);
            mCloseButton.setVisibility(VISIBLE);
        }

        // Cleared before rebuilding, so repeated parseAd calls do not stack pages.
        textChainFlipper.removeAllViews();
        AdsenseExtra adsenseExtra = adInfo.getAdsenseExtra();
        // 默认 3s
        int chainSecond = 3;
        // Only a positive configured value replaces the 3 s default: 5 gives 5000 ms, while 0 or a
        // negative value keeps 3000 ms.
        if (adsenseExtra != null) {
            int second = adInfo.getAdsenseExtra().getShowTextChainSecond();
            if (second > 0) {
                chainSecond = second;
            }
        }
        textChainFlipper.setFlipInterval(chainSecond * 1000);

        for (SelfRenderBean selfRenderBean : selfRenderBeanList) {
            // Null entries and entries with both title and description empty are skipped, so three
            // entries with one blank yield two pages.
            if (selfRenderBean == null
                    || (TextUtils.isEmpty(selfRenderBean.getTitle())
                    && TextUtils.isEmpty(selfRenderBean.getDescription()))) {
                continue;
            }
            // Each page shares this view's listener and the whole AdInfo, then receives its own
            // entry.
            MidasTextChainChildAdView textChainChildAdView = new MidasTextChainChildAdView(mContext);
            textChainChildAdView.setAdListener(getAdListener());
            textChainChildAdView.parseAd(adInfo);
            textChainChildAdView.bindData(selfRenderBean, adInfo);
            textChainFlipper.addView(textChainChildAdView);
        }

        Log.d(TAG, "MidasTextChainAdView->parseAd()->size:" + selfRenderBeanList.size());

        // When every entry was skipped the whole view is hidden instead of showing an empty
        // flipper.
        if (textChainFlipper.getChildCount() <= 0) {
            setVisibility(GONE);
        } else {
            startFlipping();
        }

    }


    private void resizeWidth() {
        if (textChainFlipper == null) return;
        // The cast expects the flipper's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)textChainFlipper.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = contentWidth + logoWidth;
            textChainFlipper.setLayoutParams(layoutParams);
        }
    }


    private void bindData(SelfRenderBean selfRenderBean, AdInfo adInfo) {
        Log.d(TAG, "MidasTextChainAdView->bindData()");
        if (selfRenderBean == null) return;
        if (mContext == null) return;

    }

    /**
     * isFastClick drops rapid repeat taps; the view is hidden before adClose reports the close.
     */
    private void clickClose(AdInfo adInfo) {
        if (ClickUtils.isFastClick()) return;
        setVisibility(GONE);
        adClose(adInfo);
    }


    public void startFlipping() {
        // The list size check alone is not enough: skipped entries can leave one page, hence the
        // child count check, and isFlipping avoids restarting a running rotation.
        if (CollectionUtils.isEmpty(selfRenderBeanList) || selfRenderBeanList.size() <= 1) {
            return;
        }
        if (textChainFlipper != null && !textChainFlipper.isFlipping() && textChainFlipper.getChildCount() > 1) {
            textChainFlipper.startFlipping();
        }
    }

    public void stopFlipping() {
        if (CollectionUtils.isEmpty(selfRenderBeanList) || selfRenderBeanList.size() <= 1) {
            return;
        }
        // Stops only a rotation that is running, with the same single-entry guard as
        // startFlipping.
        if (textChainFlipper != null && textChainFlipper.isFlipping()) {
            textChainFlipper.stopFlipping();
        }
    }


    /**
     * Returns 0 when initView found no flipper.
     */
    public int getChainFlipperChildCount() {
        if (textChainFlipper == null) {
            return 0;
        }
        return textChainFlipper.getChildCount();
    }
}
