/*
 * Obtains the media repository from the module's provideView; a null result makes checkNotNull
 * throw.
 */
package programmesdi;

import app.stub.MediaRepository;

import dagger.internal.Preconditions;

public final class ProgrammesViewFactory {
  public static MediaRepository create(ProgrammesModule module) {
    return Preconditions.checkNotNull(module.provideView());
  }
}
