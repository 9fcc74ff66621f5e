package app.di2;

import android.app.Application;

import following.ProgrammeService;

/**
 * Needs only the application. Each get builds a new ProgrammeServiceImpl through the module.
 */
public final class NotifierFactory implements cf.c_2<ProgrammeService> {
  private final AppModule module;

  private final dg.a_2<Application> applicationProvider;

  public NotifierFactory(AppModule module, dg.a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProgrammeService get() {
    return provideNotifier(module, applicationProvider.get());
  }

  public static ProgrammeService provideNotifier(AppModule instance, Application application) {
    return cf.f_2.e(instance.provideNotifier(application));
  }
}
