package unnamed;

/**
 * 广告缓存配置
 */
public class CacheConfig {
    /** 缓存广告的有效期：30分钟 */
    public static final long EXPIRE_TIME = 30 * 60 * 1000L;
}
