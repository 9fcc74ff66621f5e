package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import appcontext.AppContextHolder;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tracking.AnalyticsClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyticsTrackerTest {

    private static AnalyticsClient.TrackedView lastView() {
        List<AnalyticsClient.TrackedView> views = AnalyticsClient.recordedViews();
        return views.get(views.size() - 1);
    }

    @Test
    public void pageViewReachesAnalyticsWithItsProperties() {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsTracker tracker = new AnalyticsTracker();
        tracker.start2(app, null);

        tracker.trackPage("downloads", "downloads");

        AnalyticsClient.TrackedView view = lastView();
        assertEquals("learningenglish.downloads.page", view.name);
        assertEquals(Collections.singletonMap("bbc_content_type", "downloads"), view.properties);
        assertEquals("learningenglish-android", view.appId);
        assertEquals("WS_LEARNING_ENGLISH", view.destination);
        assertNotNull(view.deviceId);
    }

    @Test
    public void firstPageAfterALazyStartIsKept() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        AnalyticsTracker tracker = new AnalyticsTracker();

        tracker.trackPage("home", "home");

        assertEquals("learningenglish.home.page", lastView().name);
    }

}
