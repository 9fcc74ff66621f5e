package app.database;

import androidx.room.h0_2;

/**
 * Adds nothing to SharedSQLiteStatement; no method here uses T.
 */
public abstract class EntityAdapter<T> extends SharedSQLiteStatement {
    public EntityAdapter(h0_2 database) {
        super(database);
    }
}
