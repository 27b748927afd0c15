package app.weather.main.core.modules.usercenter.bean;

/**
 * What the personal screen shows of the user: avatar url, nickname, phone and bound WeChat.
 */
public class UserInfo {
    /**
     * avatar is a url to load; any field may be null.
     */
    public String avatar;
    public String nickname;
    public String phone;
    public String wechat;
}
