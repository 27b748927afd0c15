/*
 * Stand-in for the meishu ad SDK's RecyclerAdListener (that SDK is served by no registry): the
 * answer to a feed load, and the exposure and close of the loaded ads.
 */
package com.meishu.sdk.core.ad.recycler;

import java.util.List;

public interface RecyclerAdListener {
    void onAdLoaded(List<RecyclerAdData> ads);

    void onAdError(int code, String message);

    void onAdExposure();

    void onAdClosed();
}
