/*
 * Lets Dagger hand out the user center model wherever the contract's model interface is injected.
 */
package core.app.main.base.modules.usercenter.di.module;

import com.pelvivel.jk.weather.modules.usercenter.mvp.model.UserCenterModel;

import dagger.Binds;
import dagger.Module;
import weather.app.main.core.modules.usercenter.mvp.contract.UserCenterContract;

@Module
public abstract class UserCenterModule {

    @Binds
    abstract UserCenterContract.Model bindUserCenterModel(UserCenterModel model);
}
