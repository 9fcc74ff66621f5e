package app.database2;

import android.app.Application;

import cf.c_2;
import cf.f_2;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;

public final class DatabaseFactory implements c_2<AppDatabase> {
  private final DatabaseModule module;

  private final dg.a_2<Application> applicationProvider;

  public DatabaseFactory(DatabaseModule module, dg.a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    // Calls the module on every get(), so this class keeps no database instance of its own.
    return provideDatabase(module, applicationProvider.get());
  }

  public static DatabaseFactory create(DatabaseModule module,
      dg.a_2<Application> applicationProvider) {
    return new DatabaseFactory(module, applicationProvider);
  }

  /**
   * Static so the database can be provided without creating a factory.
   */
  public static AppDatabase provideDatabase(DatabaseModule instance, Application application) {
    return f_2.e(instance.provideDatabase(application));
  }
}
