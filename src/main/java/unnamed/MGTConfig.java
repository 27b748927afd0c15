package unnamed;

/**
 * MGT（Mintegral）的应用配置
 */
public class MGTConfig {
    /** 与策略下发的app id一起初始化MGT的app key */
    public static final String APP_KEY = "midas_mgt_app_key";
}
