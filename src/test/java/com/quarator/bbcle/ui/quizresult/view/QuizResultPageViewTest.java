/*
 * Opens the quiz result screen with its view model injected by a test application. It checks that
 * the last page view recorded by the analytics client has the quiz result page name and a single
 * content type property. The analytics tracker is started before the activity is built.
 */
package com.quarator.bbcle.ui.quizresult.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quarator.bbcle.ui.quizresult.viewmodel.QuizResultViewModel;

import java.util.Collections;
import java.util.List;

import app.analytics.AnalyticsTracker;
import app.base.ActivityViewModelInjector;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tracking.AnalyticsClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = QuizResultPageViewTest.ScreenApplication.class)
public class QuizResultPageViewTest {

    /** Injects the screen's view model as the app's graph does (no history or share needed here). */
    public static class ScreenApplication extends Application implements HasAndroidInjector {
        @Override
        public AndroidInjector<Object> androidInjector() {
            return instance -> {
                QuizResultActivity activity = (QuizResultActivity) instance;
                ActivityViewModelInjector.setViewModel(activity,
                        new QuizResultViewModel(activity, null, null, activity));
            };
        }
    }

    @Test
    public void openingTheQuizResultScreenTracksItsPage() {
        AnalyticsTracker.getInstance().start(RuntimeEnvironment.getApplication(), null);

        // No intent extras are passed. setup runs the activity through to resumed.
        Robolectric.buildActivity(QuizResultActivity.class).setup();

        List<AnalyticsClient.TrackedView> views = AnalyticsClient.recordedViews();
        // Only the most recent view is checked, because other views may already have been recorded
        // in the run.
        AnalyticsClient.TrackedView view = views.get(views.size() - 1);
        assertEquals("learningenglish.quizresult.page", view.name);
        assertEquals(Collections.singletonMap("bbc_content_type", "quiz-result"), view.properties);
    }
}
