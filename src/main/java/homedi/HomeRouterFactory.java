/*
 * Gets the home fragment's lesson navigator from the module, and a null result throws
 * NullPointerException.
 */
package homedi;

import app.lesson.LessonNavigator;
import home.HomeFragment;

import dagger.internal.Preconditions;

public final class HomeRouterFactory {
  public static LessonNavigator create(HomeModule module, HomeFragment fragment) {
    return Preconditions.checkNotNull(module.provideRouter(fragment));
  }
}
