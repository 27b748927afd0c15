/*
 * Dagger component that builds the login screen's object graph. The builder takes the screen's
 * view, shared objects come from AppComponent and bindings from LoginModule, and inject fills
 * LoginActivity's injected fields.
 */
package app.main.base.common.modules.usercenter.di.component;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.di.scope.ActivityScope;
import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.LoginActivity;

import app.main.base.common.modules.usercenter.di.module.LoginModule;
import dagger.BindsInstance;
import dagger.Component;
import weather.app.main.core.modules.usercenter.mvp.contract.LoginContract;

/**
 * Gives the login screen its presenter (DaggerLoginComponent is generated from it).
 */
@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    void inject(LoginActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * BindsInstance makes this exact view the graph's LoginContract.View. Both it and
         * appComponent must be set before build, or build fails.
         */
        @BindsInstance
        Builder view(LoginContract.View view);

        Builder appComponent(AppComponent appComponent);

        LoginComponent build();
    }
}
