/*
 * The concrete database over the two tables AnimeEntity and tbl_history. It builds an invalidation
 * tracker for those tables and opens the file through a framework SQLite helper. That helper is
 * wrapped by a RoomOpenHelper that uses AppDatabaseOpenDelegate and its two hashes. It creates one
 * shared DAO lazily and can wipe both tables in one transaction.
 */
package com.evderen.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import dao.AppPreferenceSpec;
import dao.AppPreferences;

import helper.AppDatabaseOpenDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile AppPreferences historyDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views; only these two table names are
        // tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "AnimeEntity", "tbl_history");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // RoomOpenHelper hands create, open and validate steps to the delegate and checks the
        // stored schema hash against these two hashes.
        RoomOpenHelper callback = new RoomOpenHelper(databaseConfiguration, new AppDatabaseOpenDelegate(this), AppDatabaseOpenDelegate.IDENTITY_HASH, AppDatabaseOpenDelegate.LEGACY_HASH);
        return new FrameworkSQLiteOpenHelper(databaseConfiguration.context, databaseConfiguration.name, callback, false, false);
    }

    @Override
    public final List<Migration> getAutoMigrations(LinkedHashMap<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both classes are listed with empty lists, so neither needs any type converter
        // registered.
        HashMap map = new HashMap();
        map.put(AppPreferenceSpec.class, Collections.emptyList());
        map.put(AppPreferences.class, Collections.emptyList());
        return map;
    }

    @Override
    public final AppPreferences getHistoryDao() {
        AppPreferences appPreferences;
        // A fast path with no lock; it relies on historyDao being volatile.
        if (this.historyDao != null) {
            return this.historyDao;
        }
        synchronized (this) {
            // Checked again under the lock. If two threads both see null, only the first one to
            // enter creates the DAO, and the second one reuses it.
            if (this.historyDao == null) {
                this.historyDao = new AppPreferences(this);
            }
            appPreferences = this.historyDao;
        }
        return appPreferences;
    }

    @Override
    public final void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // If an exception occurs before setTransactionSuccessful, endTransaction rolls back
            // both deletes.
            beginTransaction();
            db.execSQL("DELETE FROM `AnimeEntity`");
            db.execSQL("DELETE FROM `tbl_history`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint result is not needed, so the cursor is closed at once; FULL copies
            // write-ahead log pages into the main file before VACUUM.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
