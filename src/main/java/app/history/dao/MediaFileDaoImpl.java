/*
 * Stores and reads ProgrammeSummary records in the mediaFiles table, mapping each field onto a
 * column with a different name (programmeId to lessonId, featured to hasVideo, publishedAt to
 * fileSize, and so on). The constructor builds one insert adapter and two shared delete
 * statements, all on the same RoomDatabase, and the instance methods reuse them. Reads come back
 * as RxJava types. getAllHistory and observeByLesson are Flowables that run their query again when
 * mediaFiles changes. findByLesson, insertEntry and countByLesson are Singles whose work starts
 * only when something subscribes. Each write runs in its own transaction, and each cursor is
 * closed in a finally block.
 */
package app.history.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.ProgrammeSummary;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All four fields are final and set once in the constructor, and the instance methods only
 * acquire, bind and run what it prepared.
 */
public final class MediaFileDaoImpl implements HistoryObservableDao {
  /**
   * Every query, statement and transaction here runs against this database, and the adapter and
   * shared statements are built on this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes one ProgrammeSummary per call with the INSERT OR REPLACE below. Within this class only
   * insertEntry uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProgrammeSummary;

  /**
   * The compiled DELETE by lessonId. countByLesson takes it with acquire() and gives it back with
   * release().
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLesson;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MediaFileDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgrammeSummary = new EntityInsertionAdapter<ProgrammeSummary>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a unique or primary key
        // replaces the old row, so saving twice under one key leaves one row holding the newer
        // values. Bind positions 1 to 9 follow this column list, so reordering it means
        // renumbering every bind in bind().
        return "INSERT OR REPLACE INTO `mediaFiles`(`lessonId`,`name`,`title`,`image`,`hasVideo`,`downloadId`,`uuidFindUrl`,`uuidDownloadUrl`,`fileSize`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Column mapping by position: 1 lessonId from programmeId, 2 name from programmeTitle, 3
      // title from description, 4 image from thumbnailUrl, 5 hasVideo from featured, 6 downloadId
      // from updatedAt, 7 uuidFindUrl from slug, 8 uuidDownloadUrl from level, 9 fileSize from
      // publishedAt.
      @Override
      protected void bind(SupportSQLiteStatement stmt, ProgrammeSummary value) {
        // Each field is null-checked first, so only non-null values reach bindString or bindLong. Index n pairs
        // with the nth column named in createQuery().
        if (value.programmeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.programmeId);
        }

        if (value.programmeTitle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.programmeTitle);
        }

        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }

        if (value.thumbnailUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.thumbnailUrl);
        }

        // Booleans are stored as 0/1, null stays null
        final Integer _tmp;
        _tmp = value.featured == null ? null : (value.featured ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp.intValue());
        }

        // updatedAt and publishedAt are bound with bindLong, so downloadId and fileSize hold
        // integers, and the readers read them back with getLong.
        if (value.updatedAt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.updatedAt);
        }

        if (value.slug == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.slug);
        }

        if (value.level == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.level);
        }

        if (value.publishedAt == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.publishedAt);
        }
      }
    };
    // Has a single placeholder, which countByLesson binds at position 1.
    this.__preparedStmtOfDeleteByLesson = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM mediaFiles WHERE lessonId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM mediaFiles";
        return _query;
      }
    };
  }

  /**
   * Emits the whole mediaFiles table as a list, first on subscription and again after each change
   * to that table. An empty table gives an empty list rather than an error.
   */
  @Override
  public io.reactivex.Flowable<List<ProgrammeSummary>> getAllHistory() {
    final String _sql = "SELECT * FROM mediaFiles";
    // Takes zero bind arguments. The acquired statement is kept for the whole life of the Flowable
    // and released only in finalize() below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false marks the query as not needing a transaction. The array names the tables whose changes
    // trigger a fresh call().
    return RxRoom.createFlowable(__db, false, new String[]{"mediaFiles"}, new Callable<List<ProgrammeSummary>>() {
      @Override
      public List<ProgrammeSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Each lookup by name throws if the column is missing, so a renamed column fails at
          // query time instead of filling the wrong field. With SELECT *, these indexes, not the
          // positions used in the insert, decide which column lands in which field.
          final int _cursorIndexOfProgrammeId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
          final int _cursorIndexOfProgrammeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideo");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidFindUrl");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidDownloadUrl");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          // The list is sized to the row count up front. moveToNext() starts before the first row,
          // so the loop sees every row once, and none when the table is empty.
          final List<ProgrammeSummary> _result = new ArrayList<ProgrammeSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProgrammeSummary _item;
            _item = new ProgrammeSummary();
            _item.programmeId = _cursor.getString(_cursorIndexOfProgrammeId);
            _item.programmeTitle = _cursor.getString(_cursorIndexOfProgrammeTitle);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.thumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            // hasVideo maps back to featured: NULL stays null, 0 becomes false and any other
            // integer becomes true, so a stored 2 reads back as true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFeatured);
            }
            _item.featured = _tmp == null ? null : _tmp != 0;
            // isNull is checked first because getLong returns a primitive and cannot express null.
            // Without the check, a NULL downloadId would come back as a number instead of null.
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _item.updatedAt = null;
            } else {
              _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _item.slug = _cursor.getString(_cursorIndexOfSlug);
            _item.level = _cursor.getString(_cursorIndexOfLevel);
            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
              _item.publishedAt = null;
            } else {
              _item.publishedAt = _cursor.getLong(_cursorIndexOfPublishedAt);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the query statement back once the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Executes DELETE FROM mediaFiles WHERE lessonId = ?, the statement held in
   * __preparedStmtOfDeleteByLesson. The Integer is what executeUpdateDelete() returns.
   */
  @Override
  public Single<Integer> countByLesson(final String lessonId) {
    // Nothing is deleted until subscription. Each subscription deletes again and reports the count
    // for that run.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLesson.acquire();
        int _argIndex = 1;
        // A null lessonId binds NULL, and lessonId = NULL matches no row in SQL, so the Single
        // then yields 0.
        if (lessonId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lessonId);
        }
        // setTransactionSuccessful() runs only if executeUpdateDelete() returns without throwing. endTransaction() and then release(_stmt) run on every path,
        // so the statement goes back through release even after an error.
        __db.beginTransaction();
        try {
          // The result is the number of rows removed, e.g. 3 when three rows share this lessonId.
          // A lessonId with no rows yields 0 rather than an error.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByLesson.release(_stmt);
        }
      }
    });
  }

  /**
   * Inserts or replaces one row on subscription and yields the row id that insertAndReturnId
   * returns.
   */
  @Override
  public Single<Long> insertEntry(final ProgrammeSummary feedCategory) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful() is reached only when the insert returns normally, and endTransaction() runs on every path.
        __db.beginTransaction();
        try {
          // If the insert throws, setTransactionSuccessful() is skipped, so endTransaction() rolls
          // the transaction back and the error reaches the subscriber through the Single.
          final Long _result = __insertionAdapterOfProgrammeSummary.insertAndReturnId(feedCategory);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * lessonId is bound now, when the method is called, but the query runs later, once per
   * subscription.
   */
  @Override
  public Single<ProgrammeSummary> findByLesson(String lessonId) {
    final String _sql = "SELECT * FROM mediaFiles WHERE lessonId = ?";
    // Takes one bind argument. The statement is released only in finalize(), so the same bound
    // statement serves every subscription to the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (lessonId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, lessonId);
    }
    return Single.fromCallable(new Callable<ProgrammeSummary>() {
      @Override
      public ProgrammeSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfProgrammeId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
          final int _cursorIndexOfProgrammeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideo");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidFindUrl");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidDownloadUrl");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final ProgrammeSummary _result;
          // Only the first row is mapped. If several rows shared the lessonId, the rest would be
          // ignored.
          if(_cursor.moveToFirst()) {
            _result = new ProgrammeSummary();
            _result.programmeId = _cursor.getString(_cursorIndexOfProgrammeId);
            _result.programmeTitle = _cursor.getString(_cursorIndexOfProgrammeTitle);
            _result.description = _cursor.getString(_cursorIndexOfDescription);
            _result.thumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFeatured);
            }
            _result.featured = _tmp == null ? null : _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _result.updatedAt = null;
            } else {
              _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result.slug = _cursor.getString(_cursorIndexOfSlug);
            _result.level = _cursor.getString(_cursorIndexOfLevel);
            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
              _result.publishedAt = null;
            } else {
              _result.publishedAt = _cursor.getLong(_cursorIndexOfPublishedAt);
            }
          } else {
            _result = null;
          }
          // When no row matches, the call throws androidx.room.EmptyResultSetException with _statement.getSql() appended to the
          // message, rather than returning null.
          if (_result == null) {
            throw new androidx.room.EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  /**
   * Same lookup as findByLesson, but it runs again on every change to mediaFiles. When no row
   * matches, the callable returns null instead of throwing, e.g. after countByLesson has removed
   * the row.
   */
  @Override
  public io.reactivex.Flowable<ProgrammeSummary> observeByLesson(String lessonId) {
    final String _sql = "SELECT * FROM mediaFiles WHERE lessonId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (lessonId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, lessonId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"mediaFiles"}, new Callable<ProgrammeSummary>() {
      @Override
      public ProgrammeSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfProgrammeId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
          final int _cursorIndexOfProgrammeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVideo");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadId");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidFindUrl");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "uuidDownloadUrl");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final ProgrammeSummary _result;
          if(_cursor.moveToFirst()) {
            _result = new ProgrammeSummary();
            _result.programmeId = _cursor.getString(_cursorIndexOfProgrammeId);
            _result.programmeTitle = _cursor.getString(_cursorIndexOfProgrammeTitle);
            _result.description = _cursor.getString(_cursorIndexOfDescription);
            _result.thumbnailUrl = _cursor.getString(_cursorIndexOfThumbnailUrl);
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfFeatured)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfFeatured);
            }
            _result.featured = _tmp == null ? null : _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _result.updatedAt = null;
            } else {
              _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _result.slug = _cursor.getString(_cursorIndexOfSlug);
            _result.level = _cursor.getString(_cursorIndexOfLevel);
            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
              _result.publishedAt = null;
            } else {
              _result.publishedAt = _cursor.getLong(_cursorIndexOfPublishedAt);
            }
          } else {
            _result = null;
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
