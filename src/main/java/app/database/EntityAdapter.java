/*
 * Generic abstract base for entity statements that adds nothing to SharedSQLiteStatement.
 */
package app.database;

import androidx.room.RoomDatabase;

public abstract class EntityAdapter<T> extends SharedSQLiteStatement {
    public EntityAdapter(RoomDatabase database) {
        super(database);
    }
}
