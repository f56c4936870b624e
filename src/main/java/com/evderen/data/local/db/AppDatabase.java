/*
 * An abstract Room database base that holds the state Room needs: the open helper, the executors,
 * the invalidation tracker, the migration and converter maps, and a close lock. It exposes that
 * state through Room's own getters. Queries enter through queryCursor, which checks the thread
 * rules and then runs on the writable database from the open helper. Most paths go through
 * getInternalOpenHelper, which throws until openHelper is assigned, so the builder must set
 * openHelper and queryExecutor before any query, transaction check or refresh. A subclass supplies
 * the tracker, the open helper and the DAO.
 */
package com.evderen.data.local.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.room.DatabaseConfiguration;
import androidx.room.DelegatingOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.TransactionExecutor;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;

import dao.AppPreferences;


import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public abstract class AppDatabase extends RoomDatabase {
    public List<RoomDatabase.Callback> callbacks;
    /**
     * Volatile so that isDatabaseOpen can read it without a lock from any thread; it stays null
     * until onDatabaseOpened runs.
     */
    public volatile SupportSQLiteDatabase database;
    /**
     * When true, assertNotMainThread returns at once and main-thread access is allowed.
     */
    public boolean allowMainThreadQueries;
    public SupportSQLiteOpenHelper openHelper;
    public Executor queryExecutor;
    public TransactionExecutor transactionExecutor;
    /**
     * Set during base construction by calling the subclass's createInvalidationTracker, so that
     * override must not read subclass fields, which are still unset at that point.
     */
    public final InvalidationTracker invalidationTracker = createInvalidationTracker();
    public final LinkedHashMap<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationMap = new LinkedHashMap<>();
    public final LinkedHashMap migrationsMap = new LinkedHashMap();
    public final Map<Class<?>, Object> typeConverterMap = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Per-thread marker: a non-null value means this thread carries a suspending transaction's
     * context.
     */
    public final ThreadLocal suspendingTransactionId = new ThreadLocal();
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();

    public final void assertNotMainThread() {
        if (this.allowMainThreadQueries) {
            return;
        }
        // Compares threads by identity; a background Looper thread passes the check.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.".toString());
        }
    }

    public final void assertNotSuspendingTransaction() {
        // Throws only when the marker is set but the writable database has no open transaction,
        // which means this thread inherited the context without being inside the transaction.
        if (!isTransactionActive() && this.suspendingTransactionId.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.".toString());
        }
    }

    // Walks through delegating helpers until one of the requested type is found.
    public static Object unwrap(Class cls, SupportSQLiteOpenHelper sqlOpenHelper) {
        // The first helper in the chain that is an instance of cls wins; if the chain ends with no
        // match, the result is null.
        if (cls.isInstance(sqlOpenHelper)) {
            return sqlOpenHelper;
        }
        if (sqlOpenHelper instanceof DelegatingOpenHelper) {
            return unwrap(cls, ((DelegatingOpenHelper) sqlOpenHelper).getDelegate());
        }
        return null;
    }

    public List<Migration> getAutoMigrations(LinkedHashMap<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Throws for a null map even though the base ignores it and returns an empty list.
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        return CollectionsKt.emptyList();
    }

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration);

    public abstract AppPreferences getHistoryDao();

    public final SupportSQLiteOpenHelper getInternalOpenHelper() {
        SupportSQLiteOpenHelper sqlOpenHelper = this.openHelper;
        if (sqlOpenHelper != null) {
            return sqlOpenHelper;
        }
        // This call always throws; the throw null after it only satisfies Java's rule that the
        // method must return or throw.
        Intrinsics.throwUninitializedPropertyAccessException("internalOpenHelper");
        throw null;
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return SetsKt.emptySet();
    }

    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return MapsKt.emptyMap();
    }

    public final boolean isTransactionActive() {
        // getWritableDatabase may open the database file if it is not open yet, so even this check
        // can do disk work.
        return getInternalOpenHelper().getWritableDatabase().inTransaction();
    }

    public final void refreshInvalidation() {
        // Ends one level of transaction first. With nested transactions two deep, the first call
        // leaves one level open, returns at the next check, and schedules nothing.
        getInternalOpenHelper().getWritableDatabase().endTransaction();
        if (isTransactionActive()) {
            return;
        }
        // Only one refresh is scheduled on the query executor at a time.
        InvalidationTracker invalidationTracker = this.invalidationTracker;
        // If a refresh is already pending, compareAndSet fails and no second runnable is queued.
        if (invalidationTracker.getPendingRefresh().compareAndSet(false, true)) {
            // Casts the tracker's database to AppDatabase, so the tracker must have been built
            // with an instance of this class.
            Executor executor = ((AppDatabase) invalidationTracker.getDatabase$room_runtime_release()).queryExecutor;
            if (executor != null) {
                executor.execute(invalidationTracker.refreshRunnable);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                throw null;
            }
        }
    }

    public final boolean isDatabaseOpen() {
        SupportSQLiteDatabase sqlDatabase = this.database;
        // False both before onDatabaseOpened and after the database has been closed.
        return sqlDatabase != null && sqlDatabase.isOpen();
    }

    public final Cursor queryCursor(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        // A null signal takes the plain query path, so the query cannot be cancelled.
        if (cancellationSignal != null) {
            return getInternalOpenHelper().getWritableDatabase().query(query, cancellationSignal);
        }
        return getInternalOpenHelper().getWritableDatabase().query(query);
    }

    // Room's own members read the state that the database builder (SwitchingProvider) sets on the
    // fields above.
    @Override
    public SupportSQLiteOpenHelper getOpenHelper() {
        return getInternalOpenHelper();
    }

    /**
     * Returns the raw field and may be null; unlike getOpenHelper, it does not throw when the
     * field is unset.
     */
    @Override
    public Executor getQueryExecutor() {
        return this.queryExecutor;
    }

    @Override
    public Executor getTransactionExecutor() {
        return this.transactionExecutor;
    }

    @Override
    public InvalidationTracker getInvalidationTracker() {
        return this.invalidationTracker;
    }

    /** Called by the open delegate once the file is open: Room's own state gets the database too. */
    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        this.database = db;
        this.mDatabase = db;
        // Runs after both fields point at db, so Room's state and this class agree on the open
        // database before tracking starts.
        internalInitInvalidationTracker(db);
    }
}
