/*
 * Supplies a DeeplinkHandler with no providers at all, since the module builds its anonymous
 * DeeplinkIntentHandler subclass from no arguments.
 */
package app.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import deeplink.DeeplinkHandler;

/**
 * Needs only the module. Every get yields a new anonymous handler from it.
 */
public final class DeepLinkHandlerFactory implements Factory<DeeplinkHandler> {
  private final AppModule module;

  public DeepLinkHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DeeplinkHandler get() {
    return provideDeepLinkHandler(module);
  }

  /**
   * create and the constructor are interchangeable; the module is the only state held, so there is
   * nothing else to set up.
   */
  public static DeepLinkHandlerFactory create(AppModule module) {
    return new DeepLinkHandlerFactory(module);
  }

  public static DeeplinkHandler provideDeepLinkHandler(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideDeepLinkHandler());
  }
}
