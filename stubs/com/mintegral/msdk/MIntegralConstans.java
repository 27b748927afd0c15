/*
 * Stand-in for the MGT (mintegral) ad SDK's MIntegralConstans (that SDK is served by no registry):
 * its debug switch, which the stand-in keeps as set.
 */
package com.mintegral.msdk;

public class MIntegralConstans {
    public static boolean DEBUG;
}
