package com.quatatec.adengine.listener;

import com.quatatec.adengine.ad.entity.AdInfo;

/**
 * What the engine reports for one ad position: the loaded ad (its view in getAdView()), its
 * exposure, clicks and close, and a failed load or show.
 */
public interface AdListener {

    void adSuccess(AdInfo info);

    void adExposed(AdInfo info);

    void adClicked(AdInfo info);

    void adClose(AdInfo info);

    /**
     * Covers both failed loads and failed shows, so adSuccess may come before it.
     */
    void adError(AdInfo info, int errorCode, String errorMsg);
}
