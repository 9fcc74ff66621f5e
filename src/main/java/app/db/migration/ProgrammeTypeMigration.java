package app.db.migration;

import f1.g_2;

public class ProgrammeTypeMigration extends d1.b_2 {

    public ProgrammeTypeMigration() {
        super(2, 3);
    }

    @Override
    public void a(g_2 database) {
        // Step from version 2 to 3. Existing rows get type "Learn English" and isFirstInType 0.
        database.t("ALTER TABLE `programmes`  ADD COLUMN `type` TEXT DEFAULT \"Learn English\"");
        database.t("ALTER TABLE `programmes` ADD COLUMN `isFirstInType` INTEGER DEFAULT 0");
    }

}
