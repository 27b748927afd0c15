package weather.app.main.core.modules.usercenter.bean;

/**
 * The user the account server answers a login or a bind with; token is the session it opened.
 */
public class UserData {
    /**
     * LoginSubscriber copies every field into a LoginBean. Binds keep only phone and wechat.
     */
    public String userId;
    public String token;
    public String nickname;
    public String avatar;
    public String phone;
    public String wechat;
}
