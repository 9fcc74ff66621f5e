/*
 * Robolectric tests of DatabaseModule.provideDatabase. One writes a version-1 SQLite file by hand,
 * with history and programmes tables and one programme row, then opens it through Room so both
 * migrations run. Through the DAOs it checks the migrated row, an observed insert and a history
 * update. The other expects a lookup of an unknown lesson to fail with EmptyResultSetException.
 * DAO calls run on one worker thread.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.EmptyResultSetException;

import app.model.CategorySummary;
import app.model.LessonSummary;
import app.model.ProgrammeSummary;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;
import com.quarator.bbcle.logic.dataaccess.history.model.History;

import io.reactivex.subscribers.TestSubscriber;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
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
public class DatabaseModuleTest {

    /**
     * One worker thread for every DAO call, shut down after each test.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    /** Room refuses database work on the main thread, so DAO calls run on a worker. */
    private <T> T off(Callable<T> call) throws Exception {
        // Waits up to 10 seconds; a failure inside the call arrives as ExecutionException, which
        // the second test unwraps.
        return worker.submit(call).get(10, TimeUnit.SECONDS);
    }

    private static void createVersion1(File file) {
        // openOrCreateDatabase needs the databases directory to exist.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The two version-1 tables are created by hand so provideDatabase has to migrate them.
        db.execSQL("CREATE TABLE `history` (`historyId` INTEGER PRIMARY KEY AUTOINCREMENT, `dateVisited` TEXT, `timeVisited` TEXT, `lessonTitle` TEXT, `lessonId` TEXT, `historyTitle` TEXT, `quizScore` TEXT)");
        db.execSQL("CREATE TABLE `programmes` (`programmeId` TEXT NOT NULL, `programmeTitle` TEXT, `level` TEXT, `description` TEXT, `categoryId` TEXT, `id` TEXT, `title` TEXT, `url` TEXT, `isDailyLesson` INTEGER, PRIMARY KEY(`programmeId`))");
        ContentValues row = new ContentValues();
        row.put("programmeId", "6-minute-english");
        row.put("programmeTitle", "6 Minute English");
        row.put("id", "cat-1");
        row.put("title", "Listening");
        db.insert("programmes", null, row);
        // Version 1 makes Room run its migrations from 1 upward when it opens the file.
        db.setVersion(1);
        // Closed so that Room opens the file on its own.
        db.close();
    }

    @Test
    public void opensVersion1WithBothMigrationsAndDaosWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file goes where the app keeps database-bbc, the database provideDatabase is expected
        // to open.
        createVersion1(app.getDatabasePath("database-bbc"));
        AppDatabase db = new DatabaseModule().provideDatabase(app);

        // 2 -> 3 gave the old programme row the default type
        List<CategorySummary> programmes =
                off(() -> db.getMediaFileDao().getByProgrammeId("6-minute-english").blockingGet());
        // The one hand-inserted row comes back with its title.
        assertEquals(1, programmes.size());
        assertEquals("6 Minute English", programmes.get(0).categoryName);
        assertEquals("Learn English", programmes.get(0).category.getType());

        // 1 -> 2 created mediaFiles; the observer sees the row once it is inserted
        TestSubscriber<ProgrammeSummary> observed =
                db.getHistoryDao().observeByLesson("ep-1").test();
        ProgrammeSummary file = new ProgrammeSummary();
        file.programmeId = "ep-1";
        file.programmeTitle = "ep-1.mp3";
        file.updatedAt = 42L;
        off(() -> db.getHistoryDao().insertEntry(file).blockingGet());
        // awaitCount waits for at least one emission from the observer.
        assertTrue(observed.awaitCount(1).values().size() >= 1);
        assertEquals(Long.valueOf(42L), observed.values().get(0).updatedAt);
        assertEquals("ep-1.mp3", off(() -> db.getHistoryDao().findByLesson("ep-1").blockingGet()).programmeTitle);

        LessonSummary visit = new LessonSummary();
        visit.title = "01/02/24";
        visit.subtitle = "10:00:00";
        visit.summary = "ep-1";
        visit.slug = "Lesson one";
        // Inserted, then given a new quiz score and date for lesson ep-1; the query expects one
        // row with those values.
        off(() -> db.getProgrammeDao().insertHistory(visit));
        off(() -> db.getProgrammeDao().updateQuizScore("ep-1", "02/02/24", "3", "11:00:00"));
        List<History> history = off(() -> db.getProgrammeDao().getLessonHistory("ep-1").blockingGet());
        assertEquals(1, history.size());
        assertEquals("3", history.get(0).getQuizScore());
        assertEquals("02/02/24", history.get(0).getDateVisited());
        db.close();
    }

    @Test
    public void findByLessonFailsWhenNoFileIsStored() throws Exception {
        AppDatabase db = new DatabaseModule().provideDatabase(RuntimeEnvironment.getApplication());
        try {
            // Nothing was inserted, so findByLesson has no row to return.
            off(() -> db.getHistoryDao().findByLesson("none").blockingGet());
            fail();
        } catch (ExecutionException e) {
            // Room's Single fails with EmptyResultSetException when no row matches, and the future
            // wraps it.
            assertTrue(e.getCause() instanceof EmptyResultSetException);
        }
        db.close();
    }
}
