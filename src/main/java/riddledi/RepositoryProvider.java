/*
 * Supplies the RiddleUrlProvider used as the riddle repository: get() fetches the current
 * RiddleActivity and passes it through create, which throws NullPointerException if the module
 * returns null.
 */
package riddledi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;


import com.quarator.bbcle.ui.riddle.view.RiddleActivity;

import riddle.RiddleUrlProvider;

public final class RepositoryProvider implements Factory<RiddleUrlProvider> {
  private final RiddleModule module;

  private final Provider<RiddleActivity> activityProvider;

  public RepositoryProvider(RiddleModule module, Provider<RiddleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public RiddleUrlProvider get() {
    // Each call reaches the module afresh with whatever activity the provider returns at that
    // moment.
    return create(module, activityProvider.get());
  }

  public static RiddleUrlProvider create(RiddleModule module, RiddleActivity activity) {
    // Static factory; the module chooses the concrete provider for this activity.
    return Preconditions.checkNotNull(module.provideRepository(activity));
  }
}
