/*
 * Stand-in for the youlianghui ad SDK's NativeADUnifiedListener (that SDK is served by no registry):
 * the answer to a self-render ad load.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
