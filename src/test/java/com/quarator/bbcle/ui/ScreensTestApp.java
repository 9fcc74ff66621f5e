package com.quarator.bbcle.ui;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Test application standing in for the dependency graph: each test says how a screen gets its
 * view model.
 */
public class ScreensTestApp extends Application implements HasAndroidInjector {

    public static AndroidInjector<Object> injector = instance -> { };

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }
}
