/*
 * Dagger component for the personal screen. Its builder takes the screen's view and the
 * AppComponent, PersonalModule supplies the model binding, and inject fills PersonalActivity's
 * injected fields.
 */
package app.weather.main.core.modules.usercenter.di.component;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.di.scope.ActivityScope;
import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.PersonalActivity;

import app.weather.main.core.modules.usercenter.di.module.PersonalModule;
import dagger.BindsInstance;
import dagger.Component;
import weather.app.main.core.modules.usercenter.mvp.contract.PersonalContract;

/**
 * Gives the personal screen its presenter (DaggerPersonalComponent is generated from it).
 */
@ActivityScope
@Component(modules = PersonalModule.class, dependencies = AppComponent.class)
public interface PersonalComponent {
    void inject(PersonalActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * BindsInstance makes this view the graph's PersonalContract.View. It and appComponent
         * must both be set before build is called.
         */
        @BindsInstance
        Builder activity(PersonalContract.View view);

        Builder appComponent(AppComponent appComponent);

        PersonalComponent build();
    }
}
