package weather.app.main.core.modules.usercenter.mvp.mapper;

/**
 * Flattens the service's answer for a bind, as LoginMapper does for a login.
 */
public class BindPhoneMapper extends LoginMapper {
    /**
     * A shared instance. apply passes the stream through unchanged.
     */
    public static final BindPhoneMapper INSTANCE = new BindPhoneMapper();
}
