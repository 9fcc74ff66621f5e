package com.quarator.bbcle;

import base.BaseApplication;

import component.AppComponent;

import app.di.DaggerAppComponent;

import fh.a_2;

public class MainApplication extends BaseApplication {

    AppComponent appComponent;

    @Override
    public void onCreate() {
        // The parent's onCreate runs before the logger is installed.
        super.onCreate();

        installLogger();
    }


    // Appends the source line number to each log tag.
    private void installLogger() {
        a_2.h(new a_2.a_3() {
            @Override
            protected String m(StackTraceElement frame) {
                return super.m(frame) + ":" + frame.getLineNumber();
            }
        });
    }

    /**
     * Builds the component with this application and injects into it.
     */
    @Override
    protected void initInjection() {
        DaggerAppComponent.builder()
                .application(this)
                .build()
                .inject(this);
    }
}
