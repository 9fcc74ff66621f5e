package app.di;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.download.DownloadWorkerFactory;
import app.network.connectivity.NetworkMonitor;
import app.network.connectivity.WifiConnectivityChecker;
import appsettings.AppSettings;
import dialog.DialogFactory;

/**
 * Application-wide Android services and app-level helpers. These package-private methods are
 * reached through the static factories of this package.
 */
public class ServiceModule {

  Context provideContext(Application application) {
    return application;
  }

  DownloadManager provideDownloadManager(Context context) {
    return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
  }

  /**
   * Initialises WorkManager with the factory that builds the download worker, then returns it.
   * A process holds one WorkManager: when one was already initialised (another Application
   * instance in the same process, as under test), that one is returned.
   */
  WorkManager provideWorkScheduler(Application application, DownloadWorkerFactory workerFactory) {
    try {
      WorkManager.initialize(application, new Configuration.Builder()
          .setWorkerFactory(workerFactory)
          .build());
    } catch (IllegalStateException alreadyInitialized) {
      // keep the process's existing instance
    }
    return WorkManager.getInstance(application);
  }

  AppSettings provideAppSettings() {
    return new AppSettings();
  }

  ConnectivityManager provideConnectivityManager(Application application) {
    return (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  NetworkMonitor provideNetworkMonitor(ConnectivityManager connectivityManager) {
    return new WifiConnectivityChecker(connectivityManager);
  }

  DialogFactory provideDialogFactory() {
    return new DialogFactory();
  }
}
