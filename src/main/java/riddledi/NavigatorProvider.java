/*
 * Supplies a Navigator for the current RiddleActivity: get() fetches the activity and passes it
 * with the stored module to create, which throws NullPointerException if the module returns null.
 */
package riddledi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import dagger.internal.Factory;


import com.quarator.bbcle.ui.riddle.view.RiddleActivity;

import navigation.Navigator;

public final class NavigatorProvider implements Factory<Navigator> {
  private final RiddleModule module;

  private final Provider<RiddleActivity> activityProvider;

  public NavigatorProvider(RiddleModule module, Provider<RiddleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    // Nothing is cached, so every call fetches the activity again and reruns the module's factory
    // method.
    return create(module, activityProvider.get());
  }

  public static Navigator create(RiddleModule module, RiddleActivity activity) {
    // Static factory; the module builds the navigator from this activity.
    return Preconditions.checkNotNull(module.provideNavigator(activity));
  }
}
