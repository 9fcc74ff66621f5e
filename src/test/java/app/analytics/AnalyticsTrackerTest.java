/*
 * Checks that a page tracked right after an AnalyticsTracker is built, with the application
 * context set through AppContextHolder, is recorded by AnalyticsClient under its full name.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import appcontext.AppContextHolder;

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
        // Takes the most recent recorded view, and fails with an index error if none was recorded.
        List<AnalyticsClient.TrackedView> views = AnalyticsClient.recordedViews();
        return views.get(views.size() - 1);
    }

    @Test
    public void firstPageAfterALazyStartIsKept() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        AnalyticsTracker tracker = new AnalyticsTracker();

        tracker.trackPage("home", "home");

        // The page name home is expected as learningenglish.home.page.
        assertEquals("learningenglish.home.page", lastView().name);
    }
}
