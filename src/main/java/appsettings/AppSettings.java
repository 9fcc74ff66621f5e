package appsettings;

import flags.FlagSource;

import preferences.SettingsRepository;

/**
 * App-level settings shared by the config provider and the settings screen. The config's API URL
 * is left as the config gives it: the override flag is off.
 */
public class AppSettings implements FlagSource, SettingsRepository {

    @Override
    public boolean isEnabled() {
        return false;
    }
}
