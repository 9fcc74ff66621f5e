package allprogrammesdi;

import app.valnolix.ValnoLixFragment;
import app.valnolix.ValnoLixView;

import dagger.internal.Preconditions;

public final class ValnoLixViewFactory {
  public static ValnoLixView create(ValnoLixModule module, ValnoLixFragment fragment) {
    return Preconditions.checkNotNull(module.provideView(fragment));
  }
}
