package weather.app.main.core.modules.usercenter.mvp.mapper;

import com.pelvivel.jk.weather.modules.usercenter.mvp.model.LoginModel;

/**
 * Flattens the service's answer for the WeChat login of the given model, as LoginMapper does.
 */
public class WxLoginMapper extends LoginMapper {

    /**
     * model is not kept, so this behaves exactly as LoginMapper.
     */
    public WxLoginMapper(LoginModel model) {
    }
}
