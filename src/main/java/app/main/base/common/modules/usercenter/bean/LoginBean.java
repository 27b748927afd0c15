package app.main.base.common.modules.usercenter.bean;

/**
 * The user a login returns, as the login screen hands it to the user store.
 */
public class LoginBean {
    /**
     * These are public fields with no checks, so any of them may be null.
     */
    public String userId;
    public String token;
    public String nickname;
    public String avatar;
    public String phone;
    public String wechat;
}
