/*
 * Shows one text-chain ad line built from an SDK self-render bean, and passes the SDK's show and
 * click callbacks on to this view's exposure and click reporting, using the engine's own AdInfo.
 * getLayoutId and initView are hooks of the parent class. bindData needs initView to have run
 * first, since textChainTitle is only set there.
 */
package com.quatatec.adengine.ad.view.midas;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.quatatec.adengine.R;
import com.quatatec.adengine.ad.entity.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a text-chain ad: the bean's title, else its description; exposure and click go to
 * the listener.
 */
public class MidasTextChainChildAdView extends MidasAdView {

    public TextView textChainTitle;

    public MidasTextChainChildAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_item_text_chain_child_layout;
    }

    @Override
    public void initView() {
        textChainTitle = findViewById(R.id.tv_text_chain_title);
    }

    public void bindData(SelfRenderBean selfRenderBean, final AdInfo adInfo) {
        // A null or empty title falls back to the description, which is shown as it is even when
        // it is empty too.
        textChainTitle.setText(!TextUtils.isEmpty(selfRenderBean.getTitle()) ? selfRenderBean.getTitle() : selfRenderBean.getDescription());
        List<View> clickViews = new ArrayList<>();
        // The whole view is the one clickable area, and the same list is passed for both view
        // lists the SDK takes.
        clickViews.add(this);
        selfRenderBean.registerViewForInteraction(this, clickViews, clickViews, null, new AbsAdCallBack() {
            @Override
            public void onAdShow(com.lorvivia.sdk.ad.entity.AdInfo info) {
                // The SDK's AdInfo argument is ignored; the engine's adInfo captured by bindData
                // is the one reported.
                adExposed(adInfo);
            }

            @Override
            public void onAdClicked(com.lorvivia.sdk.ad.entity.AdInfo info) {
                adClicked(adInfo);
            }
        });
    }
}
