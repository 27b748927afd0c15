/*
 * Callback contract for content-ad loading: no content with an error code, a loaded list, a loaded
 * video, a status change, and a per-item error.
 */
package com.quatatec.adengine.listener;

import com.qq.e.ads.contentad.ContentAdData;

import java.util.List;

public interface YLHListener {
    void onNoContentAD(int errCode);

    void onContentADLoaded(List<ContentAdData> data);

    void onADVideoLoaded(ContentAdData contentAdData);

    void onContentADStatusChanged(ContentAdData contentAdData);

    void onContentADError(ContentAdData contentAdData, int errCode);
}
