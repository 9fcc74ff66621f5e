package app.di;

import android.app.Application;

import com.quarator.bbcle.MainApplication;

/**
 * The application's object graph; DaggerAppComponent is its implementation.
 */
public interface AppComponent {
  void inject(MainApplication application);

  interface Builder {
    Builder application(Application application);

    AppComponent build();
  }
}
