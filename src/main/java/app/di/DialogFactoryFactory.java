/*
 * Supplies a DialogFactory from ServiceModule with no other dependencies; get goes through the
 * static provideDialogFactory, which throws NullPointerException if the module returns null.
 */
package app.di;

import dialog.DialogFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DialogFactoryFactory implements Factory<DialogFactory> {
  private final ServiceModule module;

  public DialogFactoryFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module anew, so whether instances are shared is up to the module's
   * provideDialogFactory.
   */
  @Override
  public DialogFactory get() {
    return provideDialogFactory(module);
  }

  public static DialogFactoryFactory create(ServiceModule module) {
    return new DialogFactoryFactory(module);
  }

  public static DialogFactory provideDialogFactory(ServiceModule instance) {
    return Preconditions.checkNotNull(instance.provideDialogFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
