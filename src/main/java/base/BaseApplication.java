package base;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Application that builds its object graph in onCreate and hands out the dispatching injector
 * through which every activity and fragment is injected.
 */
public abstract class BaseApplication extends Application implements HasAndroidInjector {
    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        initInjection();
    }

    /**
     * Builds the graph and injects this application; runs once, from onCreate.
     */
    protected abstract void initInjection();

    public void setAndroidInjector(DispatchingAndroidInjector<Object> androidInjector) {
        this.androidInjector = androidInjector;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
