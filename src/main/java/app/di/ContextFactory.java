/*
 * Supplies a Context from ServiceModule: get resolves the Application through its provider and
 * passes it to the static provideContext, which asks the module for the Context and throws
 * NullPointerException on a null result.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final ServiceModule module;

  private final Provider<Application> applicationProvider;

  public ContextFactory(ServiceModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Both the Application lookup and the module call happen on every get; no value is cached.
   */
  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ContextFactory create(ServiceModule module, Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provideContext(ServiceModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
