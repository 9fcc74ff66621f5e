/*
 * Supplies an AuthRepository on demand by pulling each dependency from its Provider and handing
 * them to AppModule.provideAuthRepository. It has no static create method, so it is built through
 * its constructor.
 */
package app.di;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import android.content.Context;

import authapi.AuthRepository;
import app.config.ConfigProvider;

public final class AuthRepositoryFactory implements Factory<AuthRepository> {
  private final AppModule module;

  private final Provider<ConfigProvider> configProvider;

  private final Provider<OkHttpClient.Builder> dispatcherProvider;

  private final Provider<Gson> clientProvider;

  private final Provider<Context> contextProvider;

  public AuthRepositoryFactory(AppModule module,
      Provider<ConfigProvider> configProvider, Provider<OkHttpClient.Builder> dispatcherProvider,
      Provider<Gson> clientProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepository get() {
    // Each get() call reads every Provider again and builds a new AuthRepository; nothing is
    // cached here.
    return provideAuthRepository(module, configProvider.get(), dispatcherProvider.get(), clientProvider.get(), contextProvider.get());
  }

  public static AuthRepository provideAuthRepository(AppModule instance,
      ConfigProvider configProvider, OkHttpClient.Builder dispatcher, Gson client, Context context) {
    // checkNotNull turns a null from the module into a NullPointerException instead of handing
    // null to the caller.
    return Preconditions.checkNotNull(instance.provideAuthRepository(configProvider, dispatcher, client, context));
  }
}
