/*
 * Room migration from schema version 1 to 2 that creates the mediaFiles table, keyed by lessonId,
 * with nullable columns for the other per-lesson media fields.
 */
package app.db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class CreateMediaFilesMigration extends Migration {

    public CreateMediaFilesMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE `mediaFiles` (`lessonId` TEXT NOT NULL, `name` TEXT, `title` TEXT, `image` TEXT, `hasVideo` INTEGER, `downloadId` INTEGER, " +
                " `fileSize` INTEGER, `uuidFindUrl` TEXT, `uuidDownloadUrl` TEXT, PRIMARY KEY(lessonId))");

    }
}
