/* Stand-in for the MVP framework com.agile.frame: the application-wide manager the presenters are given. */
package com.agile.frame.integration;

import android.app.Application;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AppManager {
    public final Application mApplication;

    @Inject
    public AppManager(Application application) {
        this.mApplication = application;
    }
}
