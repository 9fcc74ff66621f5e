/*
 * Room migration from schema version 2 to 3 that adds the type and isFirstInType columns to
 * programmes; existing rows take the column defaults.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class ProgrammeTypeMigration extends Migration {

    public ProgrammeTypeMigration() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `programmes`  ADD COLUMN `type` TEXT DEFAULT \"Learn English\"");
        database.execSQL("ALTER TABLE `programmes` ADD COLUMN `isFirstInType` INTEGER DEFAULT 0");
    }

}
