package app.database;

import androidx.room.h0_2;

import sqlite.SqlStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(h0_2 database) {
        super(database);
    }

    protected abstract void bind(SqlStatement statement, T model);

    /**
     * Release sits in finally, so the shared statement is freed even when bind or executeInsert
     * throws.
     */
    public final void insert(T model) {
        SqlStatement stmt = acquire();
        try {
            bind(stmt, model);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }

    /**
     * Same steps as insert, but returns the result of executeInsert.
     */
    public final long insertAndReturnId(T model) {
        SqlStatement stmt = acquire();
        try {
            bind(stmt, model);
            return stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
}
