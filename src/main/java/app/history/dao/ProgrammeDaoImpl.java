/*
 * Persists CategorySummary records in the programmes table. The summary's five fields go into the
 * columns programmeId to categoryId, and its nested Category is flattened into six more columns,
 * id to isDailyLesson. The constructor builds the insert adapter and two shared delete statements
 * on one RoomDatabase. getAll is a Flowable that queries again when programmes changes, and
 * getByProgrammeId is a Single that queries on subscription; both rebuild the nested Category with
 * the same all-null test. insert and deleteByProgrammeId run synchronously on the caller's thread,
 * each inside its own transaction.
 */
package app.history.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.CategorySummary;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.quarator.bbcle.logic.dataaccess.category.model.Category;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All four fields are final and built in the constructor, and the instance methods only acquire,
 * bind and run what it prepared.
 */
public final class ProgrammeDaoImpl implements ProgrammeDao {
  private final RoomDatabase __db;

  /**
   * Only insert uses this adapter, and each call writes all eleven columns.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCategorySummary;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Used by deleteByProgrammeId. Its one placeholder takes the programmeId value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProgrammeId;

  public ProgrammeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The INSERT OR REPLACE adapter for programmes. bind() below fills its eleven positions for
    // one entity.
    this.__insertionAdapterOfCategorySummary = new EntityInsertionAdapter<CategorySummary>(__db) {
      @Override
      protected String createQuery() {
        // Bind positions 1 to 11 follow this column list. The binds in bind() and the name lookups in
        // both readers must change with it. With OR REPLACE, a clash on a unique or primary key
        // replaces the old row instead of failing.
        return "INSERT OR REPLACE INTO `programmes`(`programmeId`,`programmeTitle`,`level`,`description`,`categoryId`,`id`,`title`,`url`,`type`,`isFirstInType`,`isDailyLesson`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Position mapping for the summary's own fields: 1 programmeId from categoryId, 2
      // programmeTitle from categoryName, 3 level from colour, 4 description from iconUrl, 5
      // categoryId from categorySlug. The categoryId field and the categoryId column therefore
      // hold different values.
      @Override
      protected void bind(SupportSQLiteStatement stmt, CategorySummary value) {
        if (value.categoryId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.categoryId);
        }

        if (value.categoryName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryName);
        }

        if (value.colour == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.colour);
        }

        if (value.iconUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.iconUrl);
        }

        if (value.categorySlug == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.categorySlug);
        }

        // The embedded category fills columns 6 to 11
        final Category _tmpCategory = value.category;
        // A null category sends all six of its columns, 6 to 11, through bindNull, the same call used for
        // null fields. The readers rebuild a null category from exactly that all-null pattern.
        if (_tmpCategory != null) {
          // id, title and type are read through getters and url through the field directly. The
          // readers set them back the same way, with setters and the url field.
          if (_tmpCategory.getId() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpCategory.getId());
          }

          if (_tmpCategory.getTitle() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpCategory.getTitle());
          }

          if (_tmpCategory.url == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCategory.url);
          }

          if (_tmpCategory.getType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpCategory.getType());
          }

          final int _tmp;
          // isFirstInType is a primitive boolean, so whenever a category is present, column 10
          // gets 1 or 0 and never goes through bindNull. isDailyLesson keeps null as null.
          _tmp = _tmpCategory.getIsFirstInType() ? 1 : 0;
          stmt.bindLong(10, (long) _tmp);

          final Integer _tmp_1;
          _tmp_1 = _tmpCategory.isDailyLesson == null ? null : (_tmpCategory.isDailyLesson ? 1 : 0);
          if (_tmp_1 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindLong(11, _tmp_1.intValue());
          }
        } else {
          // Column 10 is 0 or 1 whenever a category is present, so only this branch can produce
          // the all-null pattern. A stored category whose other five fields are all null still
          // reads back as a Category, with isFirstInType false.
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM programmes";
        return _query;
      }
    };
    // This DELETE filters on the programmeId column, which bind() fills from
    // CategorySummary.categoryId.
    this.__preparedStmtOfDeleteByProgrammeId = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM programmes WHERE programmeId = ?";
        return _query;
      }
    };
  }

  /**
   * Emits every programmes row as a list on subscription and after each change to that table. An
   * empty table gives an empty list.
   */
  @Override
  public io.reactivex.Flowable<List<CategorySummary>> getAll() {
    final String _sql = "SELECT * FROM programmes";
    // Takes zero bind arguments. The statement stays acquired until finalize() releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"programmes"}, new Callable<List<CategorySummary>>() {
      @Override
      public List<CategorySummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // getAll and getByProgrammeId repeat the same mapping. Keep both in step with each other
          // and with bind().
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "programmeId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "programmeTitle");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategorySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCategoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCategoryIsFirstInType = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstInType");
          final int _cursorIndexOfCategoryIsDailyLesson = CursorUtil.getColumnIndexOrThrow(_cursor, "isDailyLesson");
          // The list is sized to the row count. moveToNext() visits each row once, and none on an
          // empty table.
          final List<CategorySummary> _result = new ArrayList<CategorySummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _tmpCategory;
            final boolean _tmp;
            // These six isNull checks decide whether the row holds a category at all. One non-null
            // column among them is enough to build one.
            _tmp = _cursor.isNull(_cursorIndexOfCategoryId_1);
            final boolean _tmp_1;
            _tmp_1 = _cursor.isNull(_cursorIndexOfCategoryTitle);
            final boolean _tmp_2;
            _tmp_2 = _cursor.isNull(_cursorIndexOfCategoryUrl);
            final boolean _tmp_3;
            _tmp_3 = _cursor.isNull(_cursorIndexOfCategoryType);
            final boolean _tmp_4;
            _tmp_4 = _cursor.isNull(_cursorIndexOfCategoryIsFirstInType);
            final boolean _tmp_5;
            _tmp_5 = _cursor.isNull(_cursorIndexOfCategoryIsDailyLesson);
            // No category when all of its columns are null
            if (_tmp && _tmp_1 && _tmp_2 && _tmp_3 && _tmp_4 && _tmp_5) {
              _tmpCategory = null;
            } else {
              // At least one category column is non-null here. Any remaining null string column
              // simply sets a null field.
              _tmpCategory = new Category();
              _tmpCategory.setId(_cursor.getString(_cursorIndexOfCategoryId_1));
              _tmpCategory.setTitle(_cursor.getString(_cursorIndexOfCategoryTitle));
              _tmpCategory.url = _cursor.getString(_cursorIndexOfCategoryUrl);
              _tmpCategory.setType(_cursor.getString(_cursorIndexOfCategoryType));
              final int _tmp_6;
              // isFirstInType becomes false for 0 and true for any other integer, while
              // isDailyLesson keeps NULL as null. For example, stored 1 and NULL give true and
              // null.
              _tmp_6 = _cursor.getInt(_cursorIndexOfCategoryIsFirstInType);
              _tmpCategory.setIsFirstInType(_tmp_6 != 0);
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfCategoryIsDailyLesson)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfCategoryIsDailyLesson);
              }
              _tmpCategory.isDailyLesson = _tmp_7 == null ? null : _tmp_7 != 0;
            }
            final CategorySummary _item;
            _item = new CategorySummary();
            // Column programmeId fills categoryId and column categoryId fills categorySlug,
            // matching positions 1 and 5 in bind().
            _item.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.colour = _cursor.getString(_cursorIndexOfColour);
            _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            _item.categorySlug = _cursor.getString(_cursorIndexOfCategorySlug);
            _item.category = _tmpCategory;
            _result.add(_item);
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
   * Returns every row whose programmeId matches, as a list. No match gives an empty list, not an
   * error, and a null argument binds NULL, which matches no row.
   */
  @Override
  public Single<List<CategorySummary>> getByProgrammeId(String programmeId) {
    final String _sql = "SELECT * FROM programmes WHERE programmeId = ?";
    // The argument is bound now and the query runs on each subscription. The statement is released
    // in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (programmeId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, programmeId);
    }
    return Single.fromCallable(new Callable<List<CategorySummary>>() {
      @Override
      public List<CategorySummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "programmeId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "programmeTitle");
          final int _cursorIndexOfColour = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategorySlug = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCategoryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCategoryIsFirstInType = CursorUtil.getColumnIndexOrThrow(_cursor, "isFirstInType");
          final int _cursorIndexOfCategoryIsDailyLesson = CursorUtil.getColumnIndexOrThrow(_cursor, "isDailyLesson");
          final List<CategorySummary> _result = new ArrayList<CategorySummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _tmpCategory;
            final boolean _tmp;
            _tmp = _cursor.isNull(_cursorIndexOfCategoryId_1);
            final boolean _tmp_1;
            _tmp_1 = _cursor.isNull(_cursorIndexOfCategoryTitle);
            final boolean _tmp_2;
            _tmp_2 = _cursor.isNull(_cursorIndexOfCategoryUrl);
            final boolean _tmp_3;
            _tmp_3 = _cursor.isNull(_cursorIndexOfCategoryType);
            final boolean _tmp_4;
            _tmp_4 = _cursor.isNull(_cursorIndexOfCategoryIsFirstInType);
            final boolean _tmp_5;
            _tmp_5 = _cursor.isNull(_cursorIndexOfCategoryIsDailyLesson);
            if (_tmp && _tmp_1 && _tmp_2 && _tmp_3 && _tmp_4 && _tmp_5) {
              _tmpCategory = null;
            } else {
              _tmpCategory = new Category();
              _tmpCategory.setId(_cursor.getString(_cursorIndexOfCategoryId_1));
              _tmpCategory.setTitle(_cursor.getString(_cursorIndexOfCategoryTitle));
              _tmpCategory.url = _cursor.getString(_cursorIndexOfCategoryUrl);
              _tmpCategory.setType(_cursor.getString(_cursorIndexOfCategoryType));
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfCategoryIsFirstInType);
              _tmpCategory.setIsFirstInType(_tmp_6 != 0);
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfCategoryIsDailyLesson)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfCategoryIsDailyLesson);
              }
              _tmpCategory.isDailyLesson = _tmp_7 == null ? null : _tmp_7 != 0;
            }
            final CategorySummary _item;
            _item = new CategorySummary();
            _item.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.colour = _cursor.getString(_cursorIndexOfColour);
            _item.iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            _item.categorySlug = _cursor.getString(_cursorIndexOfCategorySlug);
            _item.category = _tmpCategory;
            _result.add(_item);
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
   * Blocks the calling thread and returns the id from insertAndReturnId. Any failure is rolled
   * back in endTransaction() and propagates to the caller.
   */
  @Override
  public long insert(CategorySummary feedCategory) {
    // __db.assertNotSuspendingTransaction() runs before beginTransaction(). setTransactionSuccessful() is reached only when the insert returns without throwing, and
    // endTransaction() runs on every path.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCategorySummary.insertAndReturnId(feedCategory);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocks the calling thread and returns the number of rows deleted, e.g. 2 when two rows share
   * programmeId, or 0 when none match or programmeId is null.
   */
  @Override
  public int deleteByProgrammeId(String programmeId) {
    // The statement taken from acquire() goes back through release() in finally, after endTransaction(), so it is returned
    // even when executeUpdateDelete() throws.
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled DELETE. The binding below replaces whatever a
    // previous caller bound at position 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProgrammeId.acquire();
    int _argIndex = 1;
    if (programmeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programmeId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByProgrammeId.release(_stmt);
    }
  }
}
