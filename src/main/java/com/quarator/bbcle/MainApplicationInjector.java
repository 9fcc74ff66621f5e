package com.quarator.bbcle;

import component.AppComponent;

public final class MainApplicationInjector {

    /**
     * Sets the package-private field directly and replaces any component already stored.
     */
    public static void injectComponent(MainApplication mainApplication, AppComponent appComponent) {
        mainApplication.appComponent = appComponent;
    }
}
