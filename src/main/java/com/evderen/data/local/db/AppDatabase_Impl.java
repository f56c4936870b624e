package com.evderen.data.local.db;

import b2.d_2;
import b2.l_2;
import b2.v_2;

import dao.AppPreferenceSpec;
import dao.AppPreferences;

import app.database.c_2;

import h2.f_2;

import helper.AppDatabaseOpenDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ma.u1_2;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile AppPreferences historyDao;

    @Override
    public final l_2 createInvalidationTracker() {
        // Called from the base class field initializer, so it may use only this and constants, not
        // fields of this class.
        return new l_2(this, new HashMap(0), new HashMap(0), "AnimeEntity", "tbl_history");
    }

    @Override
    public final c_2 createOpenHelper(d_2 databaseConfiguration) {
        v_2 callback = new v_2(databaseConfiguration, new AppDatabaseOpenDelegate(this));
        return new f_2(databaseConfiguration.a, databaseConfiguration.b, callback, false, false);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // Declares no auto-migrations and ignores the specs passed in.
        return Arrays.asList(new u1_2[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Both DAO types are registered with an empty list, so neither needs a type converter.
        HashMap map = new HashMap();
        map.put(AppPreferenceSpec.class, Collections.emptyList());
        map.put(AppPreferences.class, Collections.emptyList());
        return map;
    }

    @Override
    public final AppPreferences getHistoryDao() {
        // Double-checked locking. The volatile field lets the fast path skip the lock, and the
        // synchronized block ensures only one AppPreferences is created per database.
        AppPreferences appPreferences;
        if (this.historyDao != null) {
            return this.historyDao;
        }
        synchronized (this) {
            if (this.historyDao == null) {
                this.historyDao = new AppPreferences(this);
            }
            appPreferences = this.historyDao;
        }
        return appPreferences;
    }
}
