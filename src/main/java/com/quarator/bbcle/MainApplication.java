/*
 * Android application class that stores itself in AppContextHolder before the base class's startup
 * runs, then plants a Timber debug tree. initInjection builds the Dagger component with this
 * application and injects this instance.
 */
package com.quarator.bbcle;

import base.BaseApplication;

import androidx.work.WorkManager;

import appcontext.AppContextHolder;

import app.di.AppComponent;

import app.di.DaggerAppComponent;

import timber.log.Timber;

public class MainApplication extends BaseApplication {

    AppComponent appComponent;

    WorkManager workScheduler;

    @Override
    public void onCreate() {
        // The analytics tracker's lazy start reads the application context from here.
        AppContextHolder.setContext(this);
        super.onCreate();

        installLogger();
    }


    // Appends the source line number to each log tag.
    private void installLogger() {
        Timber.plant(new Timber.DebugTree() {
            @Override
            protected String createStackElementTag(StackTraceElement frame) {
                return super.createStackElementTag(frame) + ":" + frame.getLineNumber();
            }
        });
    }

    @Override
    protected void initInjection() {
        // The component is built with this application, and inject(this) hands the graph's values
        // to this instance.
        DaggerAppComponent.builder()
                .application(this)
                .build()
                .inject(this);
    }
}
