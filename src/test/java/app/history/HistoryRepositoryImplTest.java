/*
 * Checks HistoryRepositoryImpl over a real database. Visits are written straight through the
 * programme DAO as LessonSummary rows. The repository's history list and per-lesson lookup are
 * then read back with blockingFirst on the test thread.
 */
package app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.database.DatabaseFactory;
import app.database.DatabaseModule;
import app.model.LessonSummary;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HistoryRepositoryImplTest {

    /**
     * One worker per test instance, shut down in tearDown; visit waits on it so each insert is
     * finished before the next step.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdownNow();
        RxAndroidPlugins.reset();
    }

    /**
     * Stores the lesson id in summary and the visit date in title, the two fields this test sets.
     */
    private void visit(AppDatabase db, String lessonId, String date) throws Exception {
        LessonSummary row = new LessonSummary();
        row.summary = lessonId;
        row.title = date;
        worker.submit(() -> db.getProgrammeDao().insertHistory(row)).get(10, TimeUnit.SECONDS);
    }

    @Test
    public void historyListsEachLessonOnce() throws Exception {
        // Trampoline puts the repository's main-thread deliveries on the calling thread, so
        // blockingFirst can receive them.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppDatabase db = DatabaseFactory.provideDatabase(new DatabaseModule(), RuntimeEnvironment.getApplication());
        HistoryRepository repository = new HistoryRepositoryImpl(db.getProgrammeDao());
        visit(db, "grammar-snack-230915", "01/09/23");
        visit(db, "grammar-snack-230915", "02/09/23");
        visit(db, "6-minute-english-240104", "03/09/23");

        // Three visits but only two distinct lessons: the twice-visited grammar lesson is listed
        // once, giving 2.
        assertEquals(2, repository.getHistories().blockingFirst().size());
        assertTrue(repository.hasHistory("grammar-snack-230915").blockingFirst());
        // A lesson that was never visited has no history.
        assertFalse(repository.hasHistory("english-in-a-minute-230901").blockingFirst());
        db.close();
    }
}
