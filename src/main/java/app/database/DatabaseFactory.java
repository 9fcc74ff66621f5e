/*
 * Supplies the app's AppDatabase by passing the Application from its provider to
 * DatabaseModule.provideDatabase. The static create wraps a module and provider in a new factory,
 * and the static provideDatabase builds the database directly.
 */
package app.database;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;

public final class DatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public DatabaseFactory(DatabaseModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppDatabase get() {
    // Each get calls the module again, so without outside reuse every call builds a new database
    // object.
    return provideDatabase(module, applicationProvider.get());
  }

  public static DatabaseFactory create(DatabaseModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new DatabaseFactory(module, applicationProvider);
  }

  public static AppDatabase provideDatabase(DatabaseModule instance, Application application) {
    // A null database is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideDatabase(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
