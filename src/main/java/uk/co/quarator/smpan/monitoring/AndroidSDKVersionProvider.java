package uk.co.quarator.smpan.monitoring;

/**
 * The Android SDK version the app runs on, for the user agent.
 */
public interface AndroidSDKVersionProvider {

    int getVersion();
}
