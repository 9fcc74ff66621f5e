/*
 * Supplies QuizApi by asking the resolved QuizApiProvider for createService; the module returns
 * that result unchanged, so this factory builds no service object of its own.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import quiz.api.QuizApi;
import quiz.api.QuizApiProvider;

/**
 * Each get resolves the QuizApiProvider provider and returns the retrofit QuizApi the provider creates.
 */
public final class SyncTaskStoreFactory implements Factory<QuizApi> {
  private final AppModule module;

  private final Provider<QuizApiProvider> syncTaskProvider;

  public SyncTaskStoreFactory(AppModule module, Provider<QuizApiProvider> syncTaskProvider) {
    this.module = module;
    this.syncTaskProvider = syncTaskProvider;
  }

  @Override
  public QuizApi get() {
    // The QuizApiProvider is resolved on every call, so each get may create a new provider and a
    // new service unless the provider returns a shared instance.
    return provideSyncTaskStore(module, syncTaskProvider.get());
  }

  public static QuizApi provideSyncTaskStore(AppModule instance, QuizApiProvider syncTask) {
    return Preconditions.checkNotNull(instance.provideSyncTaskStore(syncTask));
  }
}
