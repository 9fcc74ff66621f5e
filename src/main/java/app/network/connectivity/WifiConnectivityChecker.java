package app.network.connectivity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WifiConnectivityChecker implements NetworkMonitor {

    private final ConnectivityManager connectivityManager;

    public WifiConnectivityChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    // Method to check if Wi-Fi is connected
    @Override
    public boolean isWifiConnected() {
        // A null result, when there is no Wi-Fi network info, counts as not connected. A network
        // that is still connecting also returns false.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public boolean isAutoDownloadAllowed() {
        // Downloads are enqueued for unmetered networks, so they start by themselves on Wi-Fi.
        return isWifiConnected();
    }
}
