package weather.app.main.core.modules.usercenter.bean;

/**
 * The logged-in user's profile as the account server's user info answers it.
 */
public class UserInfoBean {
    /**
     * The same fields as UserData, without the token.
     */
    public String userId;
    public String nickname;
    public String avatar;
    public String phone;
    public String wechat;
}
