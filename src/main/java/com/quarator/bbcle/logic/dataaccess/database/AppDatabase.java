package com.quarator.bbcle.logic.dataaccess.database;

import androidx.room.RoomDatabase;

import app.history.dao.HistoryDao;
import app.history.dao.HistoryObservableDao;
import app.history.dao.ProgrammeDao;

/**
 * The app's Room database, version 3: tables history, mediaFiles and programmes. The getter names
 * are the ones the DI module calls; each returns the DAO over the table named in its comment.
 */
public abstract class AppDatabase extends RoomDatabase {

    public static final int VERSION = 3;

    /** Table history. */
    public abstract HistoryDao getProgrammeDao();

    /** Table mediaFiles. */
    public abstract HistoryObservableDao getHistoryDao();

    /** Table programmes. */
    public abstract ProgrammeDao getMediaFileDao();
}
