package app;

import base.BaseApplication;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the application's dispatching injector from outside its own code.
 */
public final class BaseApplicationInjector {
    public static void injectInjector(BaseApplication instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.setAndroidInjector(androidInjector);
    }
}
