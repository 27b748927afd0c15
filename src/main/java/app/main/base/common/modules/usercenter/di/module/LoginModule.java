/*
 * Binds LoginModel as the implementation, so anything in the login graph asking for
 * LoginContract.Model receives a LoginModel.
 */
package app.main.base.common.modules.usercenter.di.module;

import com.pelvivel.jk.weather.modules.usercenter.mvp.model.LoginModel;

import dagger.Binds;
import dagger.Module;
import weather.app.main.core.modules.usercenter.mvp.contract.LoginContract;

@Module
public abstract class LoginModule {
    @Binds
    abstract LoginContract.Model bindLoginModel(LoginModel model);
}
