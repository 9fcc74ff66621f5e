package com.quarator.bbcle;

import androidx.work.WorkManager;

import app.di.AppComponent;

public final class MainApplicationInjector {

    /**
     * Sets the package-private field directly and replaces any component already stored.
     */
    public static void injectComponent(MainApplication mainApplication, AppComponent appComponent) {
        mainApplication.appComponent = appComponent;
    }

    /**
     * Hands the application the work scheduler; getting it initialises WorkManager with the
     * graph's worker factory.
     */
    public static void injectWorkScheduler(MainApplication mainApplication, WorkManager workScheduler) {
        mainApplication.workScheduler = workScheduler;
    }
}
