package app.base;

import injection.DispatchingInjector;

/**
 * Sets the package-private injector field from outside the activity's own code.
 */
public final class ActivityInjector {
    public static void setInjector(BaseActivity instance, DispatchingInjector<Object> dispatchingInjector) {
        instance.injector = dispatchingInjector;
    }
}
