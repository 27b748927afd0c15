/*
 * Stand-in for the MGT (mintegral) ad SDK's MIntegralSDKFactory (that SDK is served by no
 * registry): hands out the one SDK instance.
 */
package com.mintegral.msdk.out;

import com.mintegral.msdk.MIntegralSDK;

public class MIntegralSDKFactory {
    private static final MIntegralSDK sSdk = new MIntegralSDK();

    public static MIntegralSDK getMIntegralSDK() {
        return sSdk;
    }
}
