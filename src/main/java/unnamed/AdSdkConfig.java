/*
 * Holds the SDK's global settings as static fields; the strategy classes' init methods read
 * adConfig, so it must be set before they run.
 */
package unnamed;

import com.lorvivia.sdk.config.AdConfig;

/**
 * SDK的全局配置，MidasAdSdk.init与configLockAdParameter写入
 */
public class AdSdkConfig {
    public static AdConfig adConfig;// 业务方的配置，未初始化为null
    public static String lockAdPositionId;// 锁屏广告位
    public static int lockAdInterval;// 锁屏广告预加载的最小间隔（秒）
}
