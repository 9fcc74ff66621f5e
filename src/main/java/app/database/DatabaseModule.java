/*
 * Builds the Room database stored as database-bbc, registering two migrations so existing installs
 * can move to the current schema.
 */
package app.database;

import android.app.Application;

import androidx.room.Room;

import app.db.migration.CreateMediaFilesMigration;
import app.db.migration.ProgrammeTypeMigration;

import com.quarator.bbcle.logic.dataaccess.database.AppDatabase;

public class DatabaseModule {

	AppDatabase provideDatabase(Application application) {
		// Room opens the file lazily, on first access, not when build returns.
		return Room.databaseBuilder(application, AppDatabase.class, "database-bbc")
			.addMigrations(
				new CreateMediaFilesMigration(),
				new ProgrammeTypeMigration()
			)
			.build();
	}

}
