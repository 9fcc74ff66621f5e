/*
 * Implements HistoryDao on a Room database for the history table. Writes run synchronously on the
 * caller's thread. The update and delete methods borrow a shared prepared statement, bind their
 * arguments, run it inside a transaction and return the number of changed rows; insertHistory
 * instead goes through an insertion adapter and returns the new row id. Reads are deferred: they
 * bind a pooled query when called and return a Single that runs it on each subscription, turning
 * every cursor row into a History.
 */
package app.history.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.model.LessonSummary;

import com.quarator.bbcle.logic.dataaccess.history.model.History;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write runs the same sequence: assertNotSuspendingTransaction, fetch the statement, bind,
 * beginTransaction, executeUpdateDelete, setTransactionSuccessful. Then endTransaction and the
 * hand-back run in finally.
 */
public final class HistoryDaoImpl implements HistoryDao {
    /**
     * Shared by every statement, adapter and query below, and every write opens its transaction on
     * it.
     */
    private final RoomDatabase __db;

    /**
     * Binds LessonSummary fields into history columns by position: position to historyId, title to
     * dateVisited, subtitle to timeVisited, imageUrl to lessonTitle, summary to lessonId, slug to
     * historyTitle and type to quizScore. Rows read back as History use these column names, so a
     * LessonSummary's summary comes back as a History's lessonId.
     */
    private final EntityInsertionAdapter<LessonSummary> __insertionAdapterOfHistory;

    /**
     * Each SharedSQLiteStatement compiles its createQuery SQL and lends it out through acquire.
     * Each method below that acquires one releases it in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    private final SharedSQLiteStatement __preparedStmtOfUpdateVisit;

    private final SharedSQLiteStatement __preparedStmtOfUpdateQuiz;

    public HistoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistory = new EntityInsertionAdapter<LessonSummary>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE overwrites a row whose key conflicts instead of failing. Slots
                // 1 to 7 follow this column list, and bind binds them in the same order.
                return "INSERT OR REPLACE INTO `history`(`historyId`,`dateVisited`,`timeVisited`,`lessonTitle`,`lessonId`,`historyTitle`,`quizScore`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final LessonSummary value) {
                // Null fields go through bindNull, and set ones through bindString, or bindLong for position. Every slot
                // is bound on each call.
                if (value.position == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.position);
                }
                if (value.title == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.title);
                }
                if (value.subtitle == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.subtitle);
                }
                if (value.imageUrl == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.imageUrl);
                }
                if (value.summary == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.summary);
                }
                if (value.slug == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.slug);
                }
                if (value.type == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.type);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                final String _query = "DELETE FROM history";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                final String _query = "DELETE FROM history WHERE historyId = ?";
                return _query;
            }
        };
        // Rows are matched on lessonId, not historyId, so every row of that lesson gets the new
        // date and time. The slots are date, then time, then lessonId.
        this.__preparedStmtOfUpdateVisit = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                final String _query = "UPDATE history SET dateVisited = ?, timeVisited = ?  WHERE lessonId = ?";
                return _query;
            }
        };
        // The slot order is quizScore, dateVisited, timeVisited, lessonId, which differs from the
        // parameter order of updateQuizScore, so result binds to slot 1 and id to slot 4.
        this.__preparedStmtOfUpdateQuiz = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                final String _query = "UPDATE history SET quizScore = ?, dateVisited = ?, timeVisited = ? WHERE lessonId = ?";
                return _query;
            }
        };
    }

    @Override
    public int updateQuizScore(final String id, final String dateWorn, final String result,
                               final String timeWorn) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuiz.acquire();
        // Example: updateQuizScore("L1", "d", "80", "t") binds 80 as quizScore, d as dateVisited,
        // t as timeVisited and L1 as lessonId, updating every row whose lessonId is L1. A null id
        // binds SQL NULL, and lessonId = NULL matches no row.
        int _argIndex = 1;
        if (result == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, result);
        }
        _argIndex = 2;
        if (dateWorn == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dateWorn);
        }
        _argIndex = 3;
        if (timeWorn == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, timeWorn);
        }
        _argIndex = 4;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        // If the caller already holds a transaction, this one nests inside it.
        __db.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if executeUpdateDelete returns without throwing. The finally block still runs endTransaction and
            // passes the statement back to release on failure.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // The count of changed rows, which is 0 when no row has that lessonId.
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateQuiz.release(_stmt);
        }
    }

    /**
     * Removes every row of history with one statement and returns how many went, which is 0 on an
     * empty table.
     */
    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int updateVisitTime(final String id, final String dateVisited,
                               final String timeVisited) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVisit.acquire();
        // The slots follow the SQL: dateVisited, timeVisited, then id as lessonId. A null id binds
        // NULL and updates nothing.
        int _argIndex = 1;
        if (dateVisited == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, dateVisited);
        }
        _argIndex = 2;
        if (timeVisited == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, timeVisited);
        }
        _argIndex = 3;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateVisit.release(_stmt);
        }
    }

    /**
     * Returns the row id reported by insertAndReturnId. If that throws, setTransactionSuccessful
     * is skipped and endTransaction rolls the insert back.
     */
    @Override
    public long insertHistory(final LessonSummary history) {
        __db.assertNotSuspendingTransaction();
        // No statement is fetched here, because the adapter's insertAndReturnId binds through bind with the SQL from
        // createQuery.
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfHistory.insertAndReturnId(history);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<History>> getLessonHistory(final String lessonId) {
        // Arguments are bound now, when the method is called, but the query runs only when the
        // Single is subscribed, and again on each later subscription. The pooled statement is
        // released in finalize, once the callable is garbage-collected, so it stays bound for as
        // long as the Single can still run.
        final String _sql = "SELECT * FROM history WHERE lessonId = ? ";
        // The second argument reserves one bind slot for lessonId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null lessonId binds NULL, and lessonId = NULL never matches, so the list comes back
        // empty.
        if (lessonId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lessonId);
        }
        return Single.fromCallable(new Callable<List<History>>() {
            @Override
            public List<History> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Columns are looked up by name once, before the loop, and
                    // getColumnIndexOrThrow throws if one is missing. historyId is not read into
                    // the History objects.
                    final int _cursorIndexOfDateVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "dateVisited");
                    final int _cursorIndexOfTimeVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "timeVisited");
                    final int _cursorIndexOfLessonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonTitle");
                    final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
                    final int _cursorIndexOfHistoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "historyTitle");
                    final int _cursorIndexOfQuizScore = CursorUtil.getColumnIndexOrThrow(_cursor, "quizScore");
                    // getCount only sizes the list, and rows are then read from the start with
                    // moveToNext.
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final History _obj = new History();
                        final String _tmpDateVisited;
                        _tmpDateVisited = _cursor.getString(_cursorIndexOfDateVisited);
                        _obj.setDateVisited(_tmpDateVisited);
                        final String _tmpTimeVisited;
                        _tmpTimeVisited = _cursor.getString(_cursorIndexOfTimeVisited);
                        _obj.setTimeVisited(_tmpTimeVisited);
                        final String _tmpLessonTitle;
                        _tmpLessonTitle = _cursor.getString(_cursorIndexOfLessonTitle);
                        _obj.setLessonTitle(_tmpLessonTitle);
                        final String _tmpLessonId;
                        _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
                        _obj.setLessonId(_tmpLessonId);
                        final String _tmpHistoryTitle;
                        _tmpHistoryTitle = _cursor.getString(_cursorIndexOfHistoryTitle);
                        _obj.setHistoryTitle(_tmpHistoryTitle);
                        final String _tmpQuizScore;
                        _tmpQuizScore = _cursor.getString(_cursorIndexOfQuizScore);
                        _obj.setQuizScore(_tmpQuizScore);
                        _result.add(_obj);
                    }
                    return _result;
                } finally {
                    // Runs on both the normal and the throwing path, so the cursor is closed
                    // either way.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the query to Room's shared pool, and it runs when the garbage collector
                // finalizes the callable.
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<History>> getRecentHistory() {
        // GROUP BY lessonId with SELECT * returns one row per lessonId, and SQLite picks which of
        // that lesson's rows supplies the other columns. Groups are ordered by dateVisited, then
        // timeVisited, both descending, and at most 20 are returned.
        final String _sql = "SELECT * FROM history group by lessonId order by dateVisited desc, timeVisited desc LIMIT 20";
        // There are zero bind slots because the SQL has no parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<List<History>>() {
            @Override
            public List<History> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Uses the same column lookup and row mapping as getLessonHistory, and also
                    // leaves historyId unread.
                    final int _cursorIndexOfDateVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "dateVisited");
                    final int _cursorIndexOfTimeVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "timeVisited");
                    final int _cursorIndexOfLessonTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonTitle");
                    final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
                    final int _cursorIndexOfHistoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "historyTitle");
                    final int _cursorIndexOfQuizScore = CursorUtil.getColumnIndexOrThrow(_cursor, "quizScore");
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final History _obj = new History();
                        final String _tmpDateVisited;
                        _tmpDateVisited = _cursor.getString(_cursorIndexOfDateVisited);
                        _obj.setDateVisited(_tmpDateVisited);
                        final String _tmpTimeVisited;
                        _tmpTimeVisited = _cursor.getString(_cursorIndexOfTimeVisited);
                        _obj.setTimeVisited(_tmpTimeVisited);
                        final String _tmpLessonTitle;
                        _tmpLessonTitle = _cursor.getString(_cursorIndexOfLessonTitle);
                        _obj.setLessonTitle(_tmpLessonTitle);
                        final String _tmpLessonId;
                        _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
                        _obj.setLessonId(_tmpLessonId);
                        final String _tmpHistoryTitle;
                        _tmpHistoryTitle = _cursor.getString(_cursorIndexOfHistoryTitle);
                        _obj.setHistoryTitle(_tmpHistoryTitle);
                        final String _tmpQuizScore;
                        _tmpQuizScore = _cursor.getString(_cursorIndexOfQuizScore);
                        _obj.setQuizScore(_tmpQuizScore);
                        _result.add(_obj);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
