/*
 * Stand-in for the youlianghui ad SDK's AdError (that SDK is served by no registry): the code and
 * message a refused load reports.
 */
package com.qq.e.comm.util;

public class AdError {
    /** The code a request without a position id is refused with. */
    public static final int NO_POSITION_ID = -1;
    /** The code a show without an activity to show in is refused with. */
    public static final int NO_ACTIVITY = -2;

    private final int mErrorCode;
    private final String mErrorMsg;

    public AdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public static AdError noPositionId() {
        return new AdError(NO_POSITION_ID, "position id is empty");
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
