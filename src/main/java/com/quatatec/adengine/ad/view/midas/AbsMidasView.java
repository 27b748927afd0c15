/*
 * Binds one self-rendered ad into an item layout and reports its clicks, shows and closes to a
 * MidasInfoStreamAdView. setCommonData stores the context and looks up the item's child views from
 * convertView, then bindData fills text and logo from the SelfRenderBean, registers the
 * container's children for interaction tracking and wires both close icons. The context and view
 * references are fields on one lazily created instance, so each setCommonData call replaces those
 * left by the previous call. The top close icon's visibility is decided last, from the ad's style
 * flag.
 */
package com.quatatec.adengine.ad.view.midas;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatec.adengine.R;
import com.quatatec.adengine.utils.AdsUtils;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.entity.SelfRenderBean;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class AbsMidasView {

    public final String TAG = "GeekSdk";

    /**
     * Volatile so the double-checked lock in getInstance never publishes a partly built instance
     * to another thread.
     */
    public static volatile AbsMidasView instance = null;

    public AbsMidasView() {
    }

    /**
     * Checks once without the lock for speed, then again inside it so two threads racing past the
     * first check still create only one instance.
     */
    public static AbsMidasView getInstance() {
        if (instance == null) {
            synchronized (AbsMidasView.class) {
                if (instance == null) {
                    instance = new AbsMidasView();
                }
            }
        }
        return instance;
    }

    /**
     * Set by setCommonData before bindData runs, because bindData builds its Glide request manager
     * from it.
     */
    public Context mContext = null;
    public TextView adDescTv;

    /**
     * The lookups must come before bindData, which uses adDescTv, ivClose, ivCloseBottom, adLogoIv
     * and creativeView with no null check; only adSourceTv, tvSourceBottom and lineAdlogoContainer
     * may be absent from the layout.
     */
    public void setCommonData(com.quatatec.adengine.ad.entity.AdInfo adInfo,
                              MidasInfoStreamAdView midasInfoStreamAdView,
                              Context context,
                              View convertView,
                              SelfRenderBean selfRenderBean,
                              FrameLayout.LayoutParams layoutParams,
                              ViewGroup customContainerView) {
        mContext = context;
        adDescTv = convertView.findViewById(R.id.tv_title);
        lineAdlogoContainer = convertView.findViewById(R.id.line_adlogo_container);
        adSourceTv = convertView.findViewById(R.id.tv_source);
        tvSourceBottom = convertView.findViewById(R.id.tv_source_bottom);
        adLogoIv = convertView.findViewById(R.id.ad_logo_iv);
        creativeView = convertView.findViewById(R.id.tv_creative_content);
        ivClose = convertView.findViewById(R.id.iv_close);
        ivCloseBottom = convertView.findViewById(R.id.iv_close_bottom);
        bindData(midasInfoStreamAdView,customContainerView,selfRenderBean, layoutParams);

        // Runs after bindData, so in the new style the top close icon is GONE while the bottom
        // close icon keeps its listener and visibility.
        boolean isUseNewStyle = AdsUtils.isUseNewsStyle(adInfo);
        if (ivClose != null) {
            ivClose.setVisibility(isUseNewStyle ? View.GONE : View.VISIBLE);
        }
    }

    public TextView adSourceTv;

    public ImageView adLogoIv;
    public TextView creativeView;
    public ImageView ivClose;
    public ImageView ivCloseBottom;
    public TextView tvSourceBottom;
    /**
     * Recreated from mContext on every bindData call.
     */
    public RequestManager mGlideRequestManager;
    public LinearLayout lineAdlogoContainer;

    private void bindData(MidasInfoStreamAdView midasInfoStreamAdView,ViewGroup customContainerView,SelfRenderBean selfRenderBean, FrameLayout.LayoutParams layoutParams) {
        selfRenderBean.getAdPatternType();
        selfRenderBean.getAdFrom();
        mGlideRequestManager = Glide.with(mContext);
        List<View> clickViews = new ArrayList<>();
        // Every direct child of the container becomes clickable; a null or childless container
        // leaves the list empty.
        if (customContainerView != null && customContainerView.getChildCount() > 0) {
            for (int i = 0; i < customContainerView.getChildCount(); i++) {
                View item = customContainerView.getChildAt(i);
                clickViews.add(item);
            }
        }
        List<View> creativeViews = new ArrayList<>();
        // The container itself is the only creative view, added even when it is null.
        creativeViews.add(customContainerView);
        // Each callback calls super first, then forwards: a click becomes setAdClicked and a show
        // becomes setAdExposed on the stream view.
        selfRenderBean.registerViewForInteraction(customContainerView, clickViews, creativeViews, layoutParams, new AbsAdCallBack() {
            @Override
            public void onAdClicked(AdInfo info) {
                super.onAdClicked(info);
                midasInfoStreamAdView.setAdClicked();
            }

            @Override
            public void onAdShow(AdInfo info) {
                super.onAdShow(info);
                midasInfoStreamAdView.setAdExposed();
            }


        });

        // Prefers the description, falls back to the title, and hides the line when both are
        // empty; for example, an empty description with title "X" shows "X".
        if (!TextUtils.isEmpty(selfRenderBean.getDescription())) {
            adDescTv.setVisibility(View.VISIBLE);
            adDescTv.setText(selfRenderBean.getDescription());
        } else if (!TextUtils.isEmpty(selfRenderBean.getTitle())) {
            adDescTv.setText(selfRenderBean.getTitle());
            adDescTv.setVisibility(View.VISIBLE);
        } else {
            adDescTv.setVisibility(View.GONE);
        }

        // Both close icons lead to the same setAdClosed call.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                midasInfoStreamAdView.setAdClosed();
            }
        });
        ivCloseBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                midasInfoStreamAdView.setAdClosed();
            }
        });
        // Source first, title as fallback; when both are empty the view keeps whatever text it
        // already had.
        if (adSourceTv != null) {
            if (!TextUtils.isEmpty(selfRenderBean.getSource())) {
                adSourceTv.setText(selfRenderBean.getSource());
            } else if (!TextUtils.isEmpty(selfRenderBean.getTitle())) {
                adSourceTv.setText(selfRenderBean.getTitle());
            }
        }

        if (tvSourceBottom != null) {
            if (!TextUtils.isEmpty(selfRenderBean.getSource())) {
                tvSourceBottom.setText(selfRenderBean.getSource());
            } else if (!TextUtils.isEmpty(selfRenderBean.getTitle())) {
                tvSourceBottom.setText(selfRenderBean.getTitle());
            }
        }

        // INVISIBLE rather than GONE, so the logo's space stays reserved and the row keeps its
        // layout.
        if (selfRenderBean.getAdLogo() != null) {
            adLogoIv.setVisibility(View.VISIBLE);
            adLogoIv.setImageBitmap(selfRenderBean.getAdLogo());
        } else {
            adLogoIv.setVisibility(View.INVISIBLE);
        }

        if (lineAdlogoContainer != null) {
            // 隐藏左下角广告标识、文案
            lineAdlogoContainer.setVisibility(View.GONE);
        }

        // Set unconditionally, so a null or empty button text clears the view.
        creativeView.setText(selfRenderBean.getButtonText());


    }


}
