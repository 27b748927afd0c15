package weather.app.main.core.modules.usercenter.mvp.mapper;

/**
 * Flattens the service's answer for a log off, as LogoutMapper does.
 */
public class LogoffMapper extends LogoutMapper {
    /**
     * A shared instance. apply passes the stream through unchanged.
     */
    public static final LogoffMapper INSTANCE = new LogoffMapper();
}
