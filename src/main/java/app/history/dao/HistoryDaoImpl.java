package app.history.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.database.h_2;
import app.database.m_2;
import app.database.n_2;

import app.model.LessonSummary;

import com.quarator.bbcle.logic.dataaccess.history.model.History;

import e1.b_2;
import e1.c_2;

import f1.k_2;

import ff.s_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write runs the same sequence: d, fetch the statement, bind, e, x, D. Then j and the
 * hand-back run in finally.
 */
public final class HistoryDaoImpl implements HistoryDao {
    private final RoomDatabase __db;

    private final h_2<LessonSummary> __insertionAdapterOfHistory;

    private final n_2 __preparedStmtOfDeleteAll;

    private final n_2 __preparedStmtOfDeleteById;

    private final n_2 __preparedStmtOfUpdateVisit;

    private final n_2 __preparedStmtOfUpdateQuiz;

    public HistoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistory = new h_2<LessonSummary>(__db) {
            @Override
            public String d() {
                // INSERT OR REPLACE overwrites a row whose key conflicts instead of failing. Slots
                // 1 to 7 follow this column list, and g binds them in the same order.
                return "INSERT OR REPLACE INTO `history`(`historyId`,`dateVisited`,`timeVisited`,`lessonTitle`,`lessonId`,`historyTitle`,`quizScore`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void g(final k_2 stmt, final LessonSummary value) {
                // Null fields go through B, and set ones through u, or b0 for position. Every slot
                // is bound on each call.
                if (value.position == null) {
                    stmt.B(1);
                } else {
                    stmt.b0(1, value.position);
                }
                if (value.title == null) {
                    stmt.B(2);
                } else {
                    stmt.u(2, value.title);
                }
                if (value.subtitle == null) {
                    stmt.B(3);
                } else {
                    stmt.u(3, value.subtitle);
                }
                if (value.imageUrl == null) {
                    stmt.B(4);
                } else {
                    stmt.u(4, value.imageUrl);
                }
                if (value.summary == null) {
                    stmt.B(5);
                } else {
                    stmt.u(5, value.summary);
                }
                if (value.slug == null) {
                    stmt.B(6);
                } else {
                    stmt.u(6, value.slug);
                }
                if (value.type == null) {
                    stmt.B(7);
                } else {
                    stmt.u(7, value.type);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new n_2(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM history";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new n_2(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM history WHERE historyId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateVisit = new n_2(__db) {
            @Override
            public String d() {
                // Matches on lessonId rather than historyId, so all rows for the lesson change.
                final String _query = "UPDATE history SET dateVisited = ?, timeVisited = ?  WHERE lessonId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateQuiz = new n_2(__db) {
            @Override
            public String d() {
                // The id argument is compared with lessonId, not historyId.
                final String _query = "UPDATE history SET quizScore = ?, dateVisited = ?, timeVisited = ? WHERE lessonId = ?";
                return _query;
            }
        };
    }

    @Override
    public int updateQuizScore(final String id, final String dateWorn, final String result,
                               final String timeWorn) {
        __db.d();
        final k_2 _stmt = __preparedStmtOfUpdateQuiz.a();
        // Bind order follows the placeholders, not the parameter list. Slot 1 is result for
        // quizScore, slot 2 dateWorn, slot 3 timeWorn, and slot 4 id for lessonId.
        int _argIndex = 1;
        if (result == null) {
            _stmt.B(_argIndex);
        } else {
            _stmt.u(_argIndex, result);
        }
        _argIndex = 2;
        if (dateWorn == null) {
            _stmt.B(_argIndex);
        } else {
            _stmt.u(_argIndex, dateWorn);
        }
        _argIndex = 3;
        if (timeWorn == null) {
            _stmt.B(_argIndex);
        } else {
            _stmt.u(_argIndex, timeWorn);
        }
        _argIndex = 4;
        if (id == null) {
            _stmt.B(_argIndex);
        } else {
            _stmt.u(_argIndex, id);
        }
        __db.e();
        try {
            // D is reached only if x returns without throwing. The finally block still runs j and
            // passes the statement back to f on failure.
            final int _result = _stmt.x();
            __db.D();
            return _result;
        } finally {
            __db.j();
            __preparedStmtOfUpdateQuiz.f(_stmt);
        }
    }

    @Override
    public int deleteAll() {
        __db.d();
        final k_2 _stmt = __preparedStmtOfDeleteAll.a();
        // The query has no WHERE clause, so every history row is removed.
        __db.e();
        try {
            final int _result = _stmt.x();
            __db.D();
            return _result;
        } finally {
            __db.j();
            __preparedStmtOfDeleteAll.f(_stmt);
        }
    }

    @Override
    public int updateVisitTime(final String id, final String dateVisited,
                               final String timeVisited) {
        __db.d();
        final k_2 _stmt = __preparedStmtOfUpdateVisit.a();
        int _argIndex = 1;
        if (dateVisited == null) {
            _stmt.B(_argIndex);
        } else {
            _stmt.u(_argIndex, dateVisited);
        }
        _argIndex = 2;
        if (timeVisited == null) {
            _stmt.B(_argIndex);
        } else {
            _stmt.u(_argIndex, timeVisited);
        }
        _argIndex = 3;
        if (id == null) {
            _stmt.B(_argIndex);
        } else {
            _stmt.u(_argIndex, id);
        }
        __db.e();
        try {
            final int _result = _stmt.x();
            __db.D();
            return _result;
        } finally {
            __db.j();
            __preparedStmtOfUpdateVisit.f(_stmt);
        }
    }

    @Override
    public long insertHistory(final LessonSummary history) {
        __db.d();
        // No statement is fetched here, because the adapter's i binds through g with the SQL from
        // d.
        __db.e();
        try {
            final long _result = __insertionAdapterOfHistory.i(history);
            __db.D();
            return _result;
        } finally {
            __db.j();
        }
    }

    @Override
    public s_2<List<History>> getLessonHistory(final String lessonId) {
        final String _sql = "SELECT * FROM history WHERE lessonId = ? ";
        // The statement is built and bound once, when this method is called. Every later run of
        // the Callable reuses that lessonId.
        final m_2 _statement = m_2.h(_sql, 1);
        int _argIndex = 1;
        if (lessonId == null) {
            _statement.B(_argIndex);
        } else {
            _statement.u(_argIndex, lessonId);
        }
        return s_2.d(new Callable<List<History>>() {
            @Override
            public List<History> call() throws Exception {
                final Cursor _cursor = c_2.b(__db, _statement, false);
                try {
                    // Columns are looked up by name, so the SELECT * column order does not matter.
                    // historyId is not read into History.
                    final int _cursorIndexOfDateVisited = b_2.e(_cursor, "dateVisited");
                    final int _cursorIndexOfTimeVisited = b_2.e(_cursor, "timeVisited");
                    final int _cursorIndexOfLessonTitle = b_2.e(_cursor, "lessonTitle");
                    final int _cursorIndexOfLessonId = b_2.e(_cursor, "lessonId");
                    final int _cursorIndexOfHistoryTitle = b_2.e(_cursor, "historyTitle");
                    final int _cursorIndexOfQuizScore = b_2.e(_cursor, "quizScore");
                    // Presized from the cursor's row count.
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
                    // Closes the cursor even if a read throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.I();
            }
        });
    }

    @Override
    public s_2<List<History>> getRecentHistory() {
        // GROUP BY lessonId yields one row per lesson, and LIMIT keeps the 20 latest by date, with
        // time breaking ties. Keep these six columns in step with getLessonHistory.
        final String _sql = "SELECT * FROM history group by lessonId order by dateVisited desc, timeVisited desc LIMIT 20";
        // There are no placeholders, so the bound argument count is 0.
        final m_2 _statement = m_2.h(_sql, 0);
        return s_2.d(new Callable<List<History>>() {
            @Override
            public List<History> call() throws Exception {
                final Cursor _cursor = c_2.b(__db, _statement, false);
                try {
                    final int _cursorIndexOfDateVisited = b_2.e(_cursor, "dateVisited");
                    final int _cursorIndexOfTimeVisited = b_2.e(_cursor, "timeVisited");
                    final int _cursorIndexOfLessonTitle = b_2.e(_cursor, "lessonTitle");
                    final int _cursorIndexOfLessonId = b_2.e(_cursor, "lessonId");
                    final int _cursorIndexOfHistoryTitle = b_2.e(_cursor, "historyTitle");
                    final int _cursorIndexOfQuizScore = b_2.e(_cursor, "quizScore");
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
                _statement.I();
            }
        });
    }
}
