package uk.co.quarator.smpan.ui.config;

/**
 * Gives the UI config options that apply now.
 */
public interface UiConfigOptionsFactory {
    UiConfigOptions getUiConfigOptions();
}
