package app.weather.main.core.modules.usercenter.bean;

/**
 * The bindings after a bind: the user's phone and WeChat, empty when not bound.
 */
public class BindResponse {
    /**
     * These are public fields, so null as well as empty may reach callers.
     */
    public String phone;
    public String wechat;
}
