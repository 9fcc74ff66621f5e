/*
 * Stores a Dagger dispatching injector in a BaseActivity's package-private field, which
 * androidInjector later returns.
 */
package app.base;

import dagger.android.DispatchingAndroidInjector;

public final class ActivityInjector {
    public static void setInjector(BaseActivity instance, DispatchingAndroidInjector<Object> dispatchingInjector) {
        instance.injector = dispatchingInjector;
    }
}
