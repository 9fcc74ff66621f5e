/*
 * Runs single-entity inserts through the shared compiled statement. Subclasses supply the SQL and
 * bind the entity's fields, and each insert acquires, binds, executes and releases in that order.
 */
package app.database;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract void bind(SupportSQLiteStatement statement, T model);

    public final void insert(T model) {
        SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, model);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }

    public final long insertAndReturnId(T model) {
        SupportSQLiteStatement stmt = acquire();
        try {
            bind(stmt, model);
            // executeInsert returns the SQLite row id of the new row, or -1 if nothing was
            // inserted.
            return stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
}
