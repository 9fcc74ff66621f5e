package app.di2;

import android.app.Application;

import app.category.data.CategoryRepository;

/**
 * Each get resolves the application and delegates to the module. No instance is kept here.
 */
public final class LocalStorageFactory implements cf.c_2<CategoryRepository> {
  private final AppModule module;

  private final dg.a_2<Application> applicationProvider;

  public LocalStorageFactory(AppModule module, dg.a_2<Application> applicationProvider) {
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
      dg.a_2<Application> applicationProvider) {
    return new LocalStorageFactory(module, applicationProvider);
  }

  public static CategoryRepository provideLocalStorage(AppModule instance,
      Application application) {
    return cf.f_2.e(instance.provideLocalStorage(application));
  }
}
