package preferences;

/**
 * App settings store handed to the settings screen.
 */
public interface SettingsRepository {
}
