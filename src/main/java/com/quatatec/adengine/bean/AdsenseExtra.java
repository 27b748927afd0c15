package com.quatatec.adengine.bean;

/**
 * Extra settings of an ad position from the ad config.
 */
public class AdsenseExtra {

    /** Seconds between text-chain entries; 0 or less keeps the view's default. */
    private int showTextChainSecond;
    /** Seconds a popup ad stays before it closes itself; 0 keeps it until closed. */
    private int autoOffTime;

    /**
     * Raw config value. Callers apply the 0-or-less rule stated on the field.
     */
    public int getShowTextChainSecond() {
        return showTextChainSecond;
    }

    public int getAutoOffTime() {
        return autoOffTime;
    }
}
