/*
 * Stand-in for the MGT (mintegral) ad SDK's CampaignEx (that SDK is served by no registry): the
 * campaign a native load delivers, made from the unit id and its index; its pictures are plain PNGs
 * in the app's cache folder.
 */
package com.mintegral.msdk.base.entity;

import android.content.Context;

import com.mintegral.msdk.out.Campaign;

import standin.AdStandIns;

public class CampaignEx extends Campaign {

    public CampaignEx(Context context, String unitId, int index) {
        super(unitId + " #" + (index + 1), "", "\u4e0b\u8f7d\u5e94\u7528",
                AdStandIns.picture(context, "mgt_" + unitId + "_icon", 72, 72),
                AdStandIns.picture(context, "mgt_" + unitId + "_" + index, 1200, 627));
    }
}
