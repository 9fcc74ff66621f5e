/*
 * Supplies ProgrammeService as a new ProgrammeServiceImpl that depends only on the application, so
 * it can be built before any config, HTTP builder or database exists.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.app.Application;

import following.ProgrammeService;

/**
 * Needs only the application. Each get builds a new ProgrammeServiceImpl through the module.
 */
public final class NotifierFactory implements Factory<ProgrammeService> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public NotifierFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProgrammeService get() {
    return provideNotifier(module, applicationProvider.get());
  }

  public static ProgrammeService provideNotifier(AppModule instance, Application application) {
    // A null from the module becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(instance.provideNotifier(application));
  }
}
