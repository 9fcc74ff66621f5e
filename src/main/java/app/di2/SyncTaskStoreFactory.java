package app.di2;

import quiz.QuizApi;
import quiz.api.QuizApiProvider;

/**
 * Each get resolves the QuizApiProvider provider and wraps the result in a new QuizApiImpl.
 */
public final class SyncTaskStoreFactory implements cf.c_2<QuizApi> {
  private final AppModule module;

  private final dg.a_2<QuizApiProvider> syncTaskProvider;

  public SyncTaskStoreFactory(AppModule module, dg.a_2<QuizApiProvider> syncTaskProvider) {
    this.module = module;
    this.syncTaskProvider = syncTaskProvider;
  }

  @Override
  public QuizApi get() {
    return provideSyncTaskStore(module, syncTaskProvider.get());
  }

  public static QuizApi provideSyncTaskStore(AppModule instance, QuizApiProvider syncTask) {
    return cf.f_2.e(instance.provideSyncTaskStore(syncTask));
  }
}
