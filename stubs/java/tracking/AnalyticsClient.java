// Stand-in for the analytics SDK's client (the SDK is not served): records and logs the views it is given.
package tracking;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import echo.EchoDeviceManager;
import settings.HardwareSettings;
import trackingconfig.ProductType;

/**
 * start resolves the device id through echo and tracks the start page; trackView records a view
 * with its properties while tracking is enabled. Every recorded view is logged.
 */
public class AnalyticsClient {

    private static final String TAG = "AnalyticsClient";
    private static final List<TrackedView> RECORDED = new ArrayList<>();

    private final String appId;
    private final ProductType productType;
    private final String startPage;
    private final Context context;
    private final Map<String, String> options;
    private final UserIdentity userIdentity;
    private volatile boolean enabled = true;
    private String deviceId;

    public AnalyticsClient(String appId, ProductType productType, String startPage, Context context,
                           HashMap<String, String> options, UserIdentity userIdentity) {
        this.appId = appId;
        this.productType = productType;
        this.startPage = startPage;
        this.context = context.getApplicationContext();
        this.options = new HashMap<>(options);
        this.userIdentity = userIdentity;
    }

    public void start() {
        EchoDeviceManager devices = new EchoDeviceManager(new HardwareSettings(context), null, false);
        devices.resolveUserState(userIdentity);
        deviceId = devices.getStoredDeviceId();
        trackView(startPage, new HashMap<String, String>());
    }

    public void enableTracking() {
        enabled = true;
    }

    public void disableTracking() {
        enabled = false;
    }

    public void trackView(String name, HashMap<String, String> properties) {
        if (!enabled) {
            return;
        }
        TrackedView view = new TrackedView(appId, productType, options.get("destination"), deviceId,
                name, new HashMap<>(properties));
        synchronized (RECORDED) {
            // An analytics client reports its views to a destination, but this stub sends nothing
            // over the network. It only keeps each view in a process-wide list, which
            // recordedViews reads, and writes it to the log.
            RECORDED.add(view);
        }
        Log.i(TAG, view.toString());
    }

    /**
     * Every view recorded in this process, oldest first.
     */
    public static List<TrackedView> recordedViews() {
        synchronized (RECORDED) {
            return Collections.unmodifiableList(new ArrayList<>(RECORDED));
        }
    }

    /**
     * One recorded view.
     */
    public static final class TrackedView {
        public final String appId;
        public final ProductType productType;
        public final String destination;
        public final String deviceId;
        public final String name;
        public final Map<String, String> properties;

        TrackedView(String appId, ProductType productType, String destination, String deviceId,
                    String name, Map<String, String> properties) {
            this.appId = appId;
            this.productType = productType;
            this.destination = destination;
            this.deviceId = deviceId;
            this.name = name;
            this.properties = Collections.unmodifiableMap(properties);
        }

        @Override
        public String toString() {
            return "view " + name + " " + properties + " app=" + appId + " type=" + productType
                    + " destination=" + destination + " device=" + deviceId;
        }
    }
}
