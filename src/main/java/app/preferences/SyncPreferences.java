package app.preferences;

/**
 * Stored switches of progress sync.
 */
public interface SyncPreferences {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isReady();

    void setReady(boolean ready);
}
