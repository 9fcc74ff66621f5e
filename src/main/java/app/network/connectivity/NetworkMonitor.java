package app.network.connectivity;

/**
 * Network state for downloads: they run on Wi-Fi (unmetered) only.
 */
public interface NetworkMonitor {

    boolean isWifiConnected();

    boolean isAutoDownloadAllowed();
}
