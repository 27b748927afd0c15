/*
 * Enumerates the SDK's error codes, each pairing a numeric code with a user-facing message; codes
 * in the 1000s cover network, parameters, strategy, showing and playback, and codes in the 2000s
 * cover a failed or empty load from one ad source.
 */
package unnamed;

/**
 * SDK的错误码
 */
public enum AdErrorCode {
    HTTP_NET_WORK_DISCONNECTED_CODE(1000, "网络未连接"),
    AD_REQUEST_PARAMS_EXCEPTION(1001, "请求参数异常或SDK未初始化"),
    BUSINESS_AD_POSITION_EMPTY(1002, "广告位id为空"),
    BUSINESS_AD_NO_AD_TYPE(1003, "联盟不支持该广告类型"),
    STRATEGY_DATA_EMPTY(1004, "广告位策略为空"),
    STRATEGY_REQUEST_FAILED(1005, "策略请求失败"),
    NO_UNION_ERROR(1006, "没有对应的广告联盟"),
    AD_REQUEST_TIME_OUT(1007, "所有广告源请求失败"),
    AD_SHOW_FAILED(1008, "广告展示失败"),
    VIDEO_PLAYER_ERROR(1009, "视频播放出错"),
    CSJ_AD_DATA_EMPTY(2001, "穿山甲广告数据为空"),
    YLH_AD_DATA_EMPTY(2002, "优量汇广告数据为空"),
    AD_MGT_LOAD_ERROR(2003, "MGT广告加载失败"),
    AD_LOAD_MS_ERROR(2004, "美数广告加载失败"),
    MOBTECH_AD_DATA_EMPTY(2005, "MobTech广告数据为空");

    public final int code;
    public final String message;

    AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
