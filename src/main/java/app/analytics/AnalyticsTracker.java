package app.analytics;

import android.content.Context;

import com.quarator.bbcle.logic.dataaccess.analytics.model.Analytics;

import tracking.AnalyticsClient;
import tracking.UserIdentity;

import appcontext.AppContextHolder;

import trackingconfig.Destination;
import trackingconfig.ProductType;

import java.util.Date;
import java.util.HashMap;

/**
 * Holds one shared analytics client for the app. The static fields build page names such as
 * "learningenglish.appstart.page".
 */
public class AnalyticsTracker {

    private static AnalyticsTracker instance = null;
    private static String appId = "learningenglish-android";
    private static String analyticsPrefix = "learningenglish.";
    private static String pageSuffix = ".page";
    private static String appStartPage = analyticsPrefix + "appstart" + pageSuffix;
    private AnalyticsClient tracker;
    private Context context;
    private String section;

    // This class is designed to be used as a singleton
    AnalyticsTracker() {
    }

    /**
     * Created on the first call and the same instance is returned afterwards.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Returns true when a tracker exists, starting one first from the app context if needed. With
     * no app context, the tracker stays null and this keeps returning false.
     */
    private boolean ensureTracker() {
        if (tracker == null) {
            if (AppContextHolder.getContext() != null) {
                // Uses the last section given to start, which is null if start never ran.
                start(AppContextHolder.getContext(), section);
            }
            return tracker != null;
        }
        return true;
    }

    /**
     * Requires start to have run, because tracker is not null-checked here.
     */
    public void pauseTracking() {
        tracker.disableTracking();
    }

    public void resumeTracking() {
        tracker.enableTracking();
    }

    /**
     * Each call builds and starts a new client, replacing any earlier one.
     */
    public void start(Context context, String section) {
        this.context = context;
        this.section = section;
        final UserIdentity userIdentity = new UserIdentity(true,
                section,new Date());

        //Declaring client types and optional properties - such as whether it is Comscore/ATI enabled
        final HashMap<String, String> optionalProperties = new HashMap<>();
        optionalProperties.put("ati.enabled", "true");
        optionalProperties.put("comscore.enabled", "false");
        optionalProperties.put("destination", Destination.WS_LEARNING_ENGLISH.toString());

        tracker = new AnalyticsClient(appId, ProductType.MOBILE_APP,
                appStartPage, context, optionalProperties, userIdentity);

        tracker.start();
    }

    public void trackAnalytics(Analytics analytics) {
        if (ensureTracker()) {
            final HashMap<String, String> properties = new HashMap<>();
            // Content id and type are sent only when non-empty. The metadata itself must be
            // non-null.
            if(analytics.getMetadata().getContent_id() != null && !analytics.getMetadata().getContent_id().isEmpty()) {
                properties.put("bbc_content_id", analytics.getMetadata().getContent_id());
            }
            if(analytics.getMetadata().getContent_type() != null && !analytics.getMetadata().getContent_type().isEmpty()) {
                properties.put("bbc_content_type", analytics.getMetadata().getContent_type());
            }

            tracker.trackView(analytics.getMetadata().getCountername(), properties);
        }
    }

    public void trackPage(String pageName, String contentType) {
        if (ensureTracker()) {
            final HashMap<String, String> datum = new HashMap();
            datum.put("bbc_content_type", contentType);

            // For example, pageName "home" is tracked as "learningenglish.home.page". The content
            // type is stored even when null.
            tracker.trackView(analyticsPrefix + pageName + pageSuffix, datum);
        }
    }
}
