/*
 * An ImageView that can carry a Mintegral Campaign next to the logo it shows; the public field is
 * set through setCampaign or directly, with no other logic attached.
 */
package com.lorvivia.sdk.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mintegral.msdk.out.Campaign;

/**
 * 广告标识图片，MGT广告带上对应的Campaign
 */
public class AdLogoImageView extends ImageView {
    public Campaign mCampaign;

    public AdLogoImageView(Context context) {
        super(context);
    }

    public AdLogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCampaign(Campaign campaign) {
        this.mCampaign = campaign;
    }
}
