package com.pelvivel.jk.weather.base.response;

/**
 * What every server call answers: a code (0 is success), a message for the user and the data.
 */
public class BaseResponse<T> {
    public static final int CODE_SUCCESS = 0;
    /** The server rejected the user's token. */
    public static final int CODE_TOKEN_INVALID = 401;

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        // Any other code, CODE_TOKEN_INVALID included, is a failure.
        return code == CODE_SUCCESS;
    }
}
