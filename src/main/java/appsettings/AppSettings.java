package appsettings;

import flags.FlagSource;

import history.HistoryRepository;

import preferences.SettingsRepository;

/**
 * App-level settings shared by the config provider, the settings screen and the analytics start.
 * The config's API URL is left as the config gives it (the override flag is off), and no analytics
 * section is stored.
 */
public class AppSettings implements FlagSource, SettingsRepository, HistoryRepository {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String get() {
        return null;
    }
}
