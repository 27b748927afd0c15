/*
 * Dagger component that injects the user center fragment in fragment scope, drawing app-wide
 * objects from the app component and the model binding from the user center module.
 */
package core.app.main.base.modules.usercenter.di.component;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.di.scope.FragmentScope;
import com.pelvivel.jk.weather.modules.usercenter.mvp.fragment.UserCenterFragment;

import core.app.main.base.modules.usercenter.di.module.UserCenterModule;
import dagger.BindsInstance;
import dagger.Component;
import weather.app.main.core.modules.usercenter.mvp.contract.UserCenterContract;

@FragmentScope
@Component(modules = UserCenterModule.class, dependencies = AppComponent.class)
public interface UserCenterComponent {

    void inject(UserCenterFragment fragment);

    /**
     * Both the view and the app component must be given before build, or the generated builder
     * fails.
     */
    @Component.Builder
    interface Builder {
        /** The view the user center module's presenter drives. */
        @BindsInstance
        Builder view(UserCenterContract.View view);

        Builder appComponent(AppComponent appComponent);

        UserCenterComponent build();
    }
}
