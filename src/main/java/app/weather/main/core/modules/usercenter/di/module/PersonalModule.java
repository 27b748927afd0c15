/*
 * Binds PersonalModel as the implementation, so anything in the personal graph asking for
 * PersonalContract.Model receives a PersonalModel.
 */
package app.weather.main.core.modules.usercenter.di.module;

import com.pelvivel.jk.weather.modules.usercenter.mvp.model.PersonalModel;

import dagger.Binds;
import dagger.Module;
import weather.app.main.core.modules.usercenter.mvp.contract.PersonalContract;

@Module
public abstract class PersonalModule {
    @Binds
    abstract PersonalContract.Model bindPersonalModel(PersonalModel model);
}
