package allprogrammesdi;

import app.valnolix.ValnoLixFragment;
import programmenavigator.ValnoLixNavigator;

import dagger.internal.Preconditions;

public final class ValnoLixRouterFactory {
  public static ValnoLixNavigator create(ValnoLixModule module, ValnoLixFragment fragment) {
    return Preconditions.checkNotNull(module.provideRouter(fragment));
  }
}
