/*
 * Implements AppDatabase for Room. createOpenHelper wraps a RoomOpenHelper delegate that creates,
 * drops, opens and checks the three tables, and hands it to the configured SQLite helper factory.
 * The names in TABLES drive dropping, validation, invalidation tracking and clearAllTables, with
 * COLUMNS giving the expected columns per table in the same order. Each DAO getter builds its DAO
 * once per database instance and then returns that one.
 */
package com.quarator.bbcle.logic.dataaccess.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.history.dao.HistoryDao;
import app.history.dao.HistoryDaoImpl;
import app.history.dao.HistoryObservableDao;
import app.history.dao.MediaFileDaoImpl;
import app.history.dao.ProgrammeDao;
import app.history.dao.ProgrammeDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder loads by name (written by hand: no annotation
 * processing in this build). Creates the version 3 schema; older files go through the
 * migrations given to the builder.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * RoomOpenHelper stores this hash in a new database and compares it when an existing file is
     * opened, so a file carrying a different value fails that check.
     */
    private static final String IDENTITY_HASH = "5f0c3b1e8e2d4a7c9b6a1d3e2f4c8b70";

    /**
     * Order matters: TABLES[i] is checked against COLUMNS[i] in onValidateSchema.
     */
    private static final String[] TABLES = {"history", "mediaFiles", "programmes"};

    /**
     * Only names are listed; validation passes when each is present, even alongside extra columns
     * or other types.
     */
    private static final String[][] COLUMNS = {
            {"historyId", "dateVisited", "timeVisited", "lessonTitle", "lessonId", "historyTitle",
                    "quizScore"},
            {"lessonId", "name", "title", "image", "hasVideo", "downloadId", "fileSize",
                    "uuidFindUrl", "uuidDownloadUrl"},
            {"programmeId", "programmeTitle", "level", "description", "categoryId", "id", "title",
                    "url", "isDailyLesson", "type", "isFirstInType"}};

    /**
     * volatile lets the unlocked null check in the getters see a DAO fully built by another
     * thread.
     */
    private volatile HistoryDao historyDao;

    private volatile HistoryObservableDao mediaFileDao;

    private volatile ProgrammeDao programmeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // VERSION is 3; RoomOpenHelper creates the tables for a new file and runs the builder's
        // migrations for an older one.
        final SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(VERSION) {
                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`historyId` INTEGER PRIMARY KEY AUTOINCREMENT, `dateVisited` TEXT, `timeVisited` TEXT, `lessonTitle` TEXT, `lessonId` TEXT, `historyTitle` TEXT, `quizScore` TEXT)");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `mediaFiles` (`lessonId` TEXT NOT NULL, `name` TEXT, `title` TEXT, `image` TEXT, `hasVideo` INTEGER, `downloadId` INTEGER, `fileSize` INTEGER, `uuidFindUrl` TEXT, `uuidDownloadUrl` TEXT, PRIMARY KEY(`lessonId`))");
                        // The two defaults fill type and isFirstInType for inserts that omit them.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `programmes` (`programmeId` TEXT NOT NULL, `programmeTitle` TEXT, `level` TEXT, `description` TEXT, `categoryId` TEXT, `id` TEXT, `title` TEXT, `url` TEXT, `isDailyLesson` INTEGER, `type` TEXT DEFAULT 'Learn English', `isFirstInType` INTEGER DEFAULT 0, PRIMARY KEY(`programmeId`))");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        for (String table : TABLES) {
                            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                        }
                        // mCallbacks is null when no callback was added through the builder.
                        if (mCallbacks != null) {
                            for (Callback c : mCallbacks) {
                                c.onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        if (mCallbacks != null) {
                            for (Callback c : mCallbacks) {
                                c.onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // The connection is stored and invalidation tracking started on it before
                        // user onOpen callbacks run, so those callbacks work on a ready database.
                        mDatabase = db;
                        internalInitInvalidationTracker(db);
                        if (mCallbacks != null) {
                            for (Callback c : mCallbacks) {
                                c.onOpen(db);
                            }
                        }
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(
                            SupportSQLiteDatabase db) {
                        for (int i = 0; i < TABLES.length; i++) {
                            Set<String> found = TableInfo.read(db, TABLES[i]).columns.keySet();
                            List<String> expected = Arrays.asList(COLUMNS[i]);
                            // For example, a mediaFiles table without fileSize fails here, and the
                            // message lists the expected and found columns for that table; the
                            // first failing table ends the loop.
                            if (!found.containsAll(expected)) {
                                return new RoomOpenHelper.ValidationResult(false, TABLES[i]
                                        + ".\n Expected:\n" + expected + "\n Found:\n" + found);
                            }
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration helperConfig =
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name)
                        .callback(callback)
                        .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views; observers are notified for the three tables by name.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes commit together; if one throws, endTransaction rolls back the
            // others.
            super.beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction, a full WAL checkpoint and then VACUUM return the freed space
            // to the file; VACUUM is skipped while an outer transaction is still open, since
            // SQLite does not allow it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public HistoryDao getProgrammeDao() {
        if (historyDao == null) {
            // Double-checked locking: the second check under the lock stops two threads from each
            // building a DAO.
            synchronized (this) {
                if (historyDao == null) {
                    historyDao = new HistoryDaoImpl(this);
                }
            }
        }
        return historyDao;
    }

    @Override
    public HistoryObservableDao getHistoryDao() {
        if (mediaFileDao == null) {
            synchronized (this) {
                if (mediaFileDao == null) {
                    mediaFileDao = new MediaFileDaoImpl(this);
                }
            }
        }
        return mediaFileDao;
    }

    @Override
    public ProgrammeDao getMediaFileDao() {
        if (programmeDao == null) {
            synchronized (this) {
                if (programmeDao == null) {
                    programmeDao = new ProgrammeDaoImpl(this);
                }
            }
        }
        return programmeDao;
    }
}
