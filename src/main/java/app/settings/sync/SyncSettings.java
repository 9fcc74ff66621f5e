/*
 * Declares the sync enabled and ready flags plus a flush operation.
 */
package app.settings.sync;

public interface SyncSettings {
  void setEnabled(boolean enabled);

  boolean isEnabled();

  boolean isReady();

  void setReady(boolean ready);

  void flush();
}
