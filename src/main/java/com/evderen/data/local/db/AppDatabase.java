package com.evderen.data.local.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import b2.b0_2;
import b2.d_2;
import b2.e_2;
import b2.l_2;

import dao.AppPreferences;

import app.database.a_2;
import app.database.c_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ma.a1_2;

import mc.o_2;
import mc.p_2;
import mc.q_2;

public abstract class AppDatabase {
    public List callbacks;
    public volatile a_2 database;
    public boolean allowMainThreadQueries;
    public c_2 openHelper;
    public Executor queryExecutor;
    public b0_2 transactionExecutor;
    /**
     * Filled by calling the abstract createInvalidationTracker during base construction, so an
     * override runs before its own class's fields are set and must not read them.
     */
    public final l_2 invalidationTracker = createInvalidationTracker();
    public final LinkedHashMap autoMigrationMap = new LinkedHashMap();
    public final LinkedHashMap migrationsMap = new LinkedHashMap();
    /**
     * Each single call on this map is synchronized, but iterating over it still needs a lock held
     * on the map itself.
     */
    public final Map typeConverterMap = Collections.synchronizedMap(new LinkedHashMap());
    public final ThreadLocal suspendingTransactionId = new ThreadLocal();
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();

    /**
     * Does nothing when allowMainThreadQueries is set. Otherwise it throws IllegalStateException
     * if the caller runs on the main Looper's thread.
     */
    public final void assertNotMainThread() {
        if (this.allowMainThreadQueries) {
            return;
        }
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.".toString());
        }
    }

    /**
     * Throws only when this thread still holds a suspending-transaction id while no transaction is
     * active on the helper.
     */
    public final void assertNotSuspendingTransaction() {
        if (!isTransactionActive() && this.suspendingTransactionId.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.".toString());
        }
    }

    // Walks through delegating helpers until one of the requested type is found.
    public static Object unwrap(Class cls, c_2 sqlOpenHelper) {
        // A helper that already matches is returned as is. A helper that neither matches nor is an
        // e_2 ends the search with null.
        if (cls.isInstance(sqlOpenHelper)) {
            return sqlOpenHelper;
        }
        if (sqlOpenHelper instanceof e_2) {
            return unwrap(cls, ((e_2) sqlOpenHelper).a());
        }
        return null;
    }

    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        a1_2.p(autoMigrationSpecs, "autoMigrationSpecs");
        return o_2.z;
    }

    public abstract l_2 createInvalidationTracker();

    public abstract c_2 createOpenHelper(d_2 databaseConfiguration);

    public abstract AppPreferences getHistoryDao();

    /**
     * Never returns null: without an assigned openHelper the method ends by throwing.
     */
    public final c_2 getInternalOpenHelper() {
        c_2 sqlOpenHelper = this.openHelper;
        if (sqlOpenHelper != null) {
            return sqlOpenHelper;
        }
        a1_2.B0("internalOpenHelper");
        throw null;
    }

    public Set getRequiredAutoMigrationSpecs() {
        return q_2.z;
    }

    public Map getRequiredTypeConverters() {
        return p_2.z;
    }

    public final boolean isTransactionActive() {
        return getInternalOpenHelper().Y().f0();
    }

    public final void refreshInvalidation() {
        getInternalOpenHelper().Y().h();
        // No refresh is scheduled while a transaction is still active.
        if (isTransactionActive()) {
            return;
        }
        // Only one refresh is scheduled on the query executor at a time.
        l_2 invalidationTracker = this.invalidationTracker;
        if (invalidationTracker.f.compareAndSet(false, true)) {
            Executor executor = invalidationTracker.a.queryExecutor;
            if (executor != null) {
                executor.execute(invalidationTracker.m);
            } else {
                a1_2.B0("internalQueryExecutor");
                throw null;
            }
        }
    }

    public final boolean isDatabaseOpen() {
        // Read once into a local so the null check and isOpen act on the same value of the
        // volatile field. Gives false before any database is assigned.
        a_2 sqlDatabase = this.database;
        return sqlDatabase != null && sqlDatabase.isOpen();
    }

    public final Cursor queryCursor(g2.e_2 query, CancellationSignal cancellationSignal) {
        // Both checks run before the helper is touched, so a call from the wrong thread or context
        // fails before any database work.
        assertNotMainThread();
        assertNotSuspendingTransaction();
        if (cancellationSignal != null) {
            return getInternalOpenHelper().Y().q(query, cancellationSignal);
        }
        return getInternalOpenHelper().Y().l(query);
    }
}
