package view;

/**
 * The settings screen as its view model sees it; implemented by SettingsActivity.
 */
public interface SettingsView {
}
