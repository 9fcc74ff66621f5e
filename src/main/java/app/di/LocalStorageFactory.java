/*
 * Supplies CategoryRepository as a new ResourceCategoryRepository built from the application
 * alone; no config provider, HTTP builder, Gson or database takes part, so it can be built before
 * any of them exist.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.app.Application;

import app.category.data.CategoryRepository;

/**
 * Each get resolves the application and delegates to the module. No instance is kept here.
 */
public final class LocalStorageFactory implements Factory<CategoryRepository> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public LocalStorageFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CategoryRepository get() {
    return provideLocalStorage(module, applicationProvider.get());
  }

  /**
   * Same as calling the constructor.
   */
  public static LocalStorageFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new LocalStorageFactory(module, applicationProvider);
  }

  /**
   * Builds from an already resolved application and skips the provider; a null result from the
   * module raises a NullPointerException through checkNotNull.
   */
  public static CategoryRepository provideLocalStorage(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideLocalStorage(application));
  }
}
