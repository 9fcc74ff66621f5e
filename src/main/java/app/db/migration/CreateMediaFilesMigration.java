package app.db.migration;

import f1.g_2;

/**
 * Schema step from version 1 to 2, which creates mediaFiles with lessonId as its primary key.
 */
public class CreateMediaFilesMigration extends d1.b_2 {

    public CreateMediaFilesMigration() {
        super(1, 2);
    }

    @Override
    public void a(g_2 database) {
        database.t("CREATE TABLE `mediaFiles` (`lessonId` TEXT NOT NULL, `name` TEXT, `title` TEXT, `image` TEXT, `hasVideo` INTEGER, `downloadId` INTEGER, " +
                " `fileSize` INTEGER, `uuidFindUrl` TEXT, `uuidDownloadUrl` TEXT, PRIMARY KEY(lessonId))");

    }
}
