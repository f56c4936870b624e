/*
 * Room's open delegate for the app database at schema version 1. createAllTables makes both tables
 * and the identity row. onOpen hands the database to AppDatabase_Impl and then runs the registered
 * callbacks. dropAllTables removes both tables and runs the destructive-migration callbacks. All
 * three callback kinds go through the single loop in runCallbacks.
 */
package helper;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evderen.data.local.db.AppDatabase_Impl;

import java.util.List;

/**
 * Room's open delegate of the app database (schema version 1): creates and drops the AnimeEntity
 * and tbl_history tables and hands the opened database to AppDatabase.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /** Stored in room_master_table when the file is made and compared on every open. */
    public static final String IDENTITY_HASH = "evderen-anime_db-v1-AnimeEntity-tbl_history";
    public static final String LEGACY_HASH = IDENTITY_HASH;

    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl database) {
        // 1 is the schema version that Room compares with the file's stored version to decide
        // whether to migrate.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `AnimeEntity` (`anime_id` INTEGER NOT NULL, `watch_id` TEXT, `anime_url` TEXT, `update_at` INTEGER, PRIMARY KEY(`anime_id`))");
        // Every tbl_history column is NOT NULL, so each HistoryEntity field bound by the history
        // upsert needs a value; in AnimeEntity only anime_id is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_history` (`movie_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `poster_url` TEXT NOT NULL, `genres` TEXT NOT NULL, `rating_type` TEXT NOT NULL, `quality` TEXT NOT NULL, `overview` TEXT NOT NULL, `year` INTEGER NOT NULL, `create_at` INTEGER NOT NULL, PRIMARY KEY(`movie_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. IF NOT EXISTS and OR REPLACE let these statements run
        // without failing on a file that already has the tables.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AnimeEntity`");
        db.execSQL("DROP TABLE IF EXISTS `tbl_history`");
        // Callbacks learn of the destructive migration only after both tables are gone.
        runCallbacks(db, 2);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        runCallbacks(db, 0);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // AppDatabase_Impl receives the database before any callback's onOpen runs.
        database.onDatabaseOpened(db);
        runCallbacks(db, 1);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }

    // kind 0: onCreate, 1: onOpen, 2: onDestructiveMigration
    private void runCallbacks(SupportSQLiteDatabase db, int kind) {
        List callbacks = database.callbacks;
        // With a null list, no callback runs.
        if (callbacks == null) {
            return;
        }
        for (Object item : callbacks) {
            RoomDatabase.Callback callback = (RoomDatabase.Callback) item;
            // Any kind other than 0 or 1 is treated as 2, the destructive migration.
            if (kind == 0) {
                callback.onCreate(db);
            } else if (kind == 1) {
                callback.onOpen(db);
            } else {
                callback.onDestructiveMigration(db);
            }
        }
    }
}
