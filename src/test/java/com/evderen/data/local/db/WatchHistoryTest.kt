package com.evderen.data.local.db

import android.content.Context
import android.os.Looper
import app.history.ReloadCoroutine
import com.evderen.android.tv.ui.history.TvHistoryViewModel
import com.evderen.domain.model.Movie
import org.robolectric.Shadows.shadowOf
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.TransactionExecutor
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.evderen.request.EvderenRepository
import app.evderen.request.UpdateEntityCoroutine
import app.history2.HistoryEntity
import app.mapper.HistoryMapper
import app.movie.usecase.ClearMovieCacheUseCase
import app.movie.usecase.GetHistoryUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The watch history job up to the screen's view model: rows written through the repository come
 * back newest first from the app's Room database file, are still there when the database is opened
 * again as a restarted program opens it, and the "Clear history" job empties the list.
 */
@RunWith(RobolectricTestRunner::class)
class WatchHistoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Opens anime_db with the settings SwitchingProvider (binding 21) gives the database. */
    private fun open(): AppDatabase_Impl {
        val io = ArchTaskExecutor.getIOThreadExecutor()
        val configuration = DatabaseConfiguration(
            context, "anime_db", FrameworkSQLiteOpenHelperFactory(), RoomDatabase.MigrationContainer(), ArrayList(),
            false, RoomDatabase.JournalMode.TRUNCATE, io, io, null, true, false, LinkedHashSet(),
            null, null, null, null, ArrayList(), ArrayList()
        )
        val database = AppDatabase_Impl()
        database.openHelper = database.createOpenHelper(configuration)
        database.callbacks = configuration.callbacks
        database.queryExecutor = configuration.queryExecutor
        database.transactionExecutor = TransactionExecutor(configuration.transactionExecutor)
        return database
    }

    private fun repository(database: AppDatabase) =
        EvderenRepository(null, null, null, context, database.getHistoryDao(), CoroutineScope(Dispatchers.IO))

    private fun row(id: Long, title: String, at: Long) =
        HistoryEntity(id, title, "tv", "https://img/$id.jpg", "Action", "PG-13", "HD", "About $title", 2020, at)

    @Test
    fun historyIsNewestFirstSurvivesARestartAndClears() {
        val first = open()
        val repository = repository(first)
        runBlocking {
            repository.UpdateEntityCoroutine(row(1, "Older", 1_000))
            repository.UpdateEntityCoroutine(row(2, "Newest", 3_000))
            repository.UpdateEntityCoroutine(row(3, "Middle", 2_000))
        }
        first.openHelper.close()

        val second = open()
        val reopened = repository(second)
        val model = TvHistoryViewModel(GetHistoryUseCase(reopened, HistoryMapper()), ClearMovieCacheUseCase(reopened), null)
        val history = settle { model.historyFlow.value as List<Movie>? }
        assertEquals(listOf("Newest", "Middle", "Older"), history.map { it.name })
        assertEquals(2L, history[0].id)

        // The screen's "Clear history" button
        model.launch(true, ReloadCoroutine(model, null) as Any as Function2<Any?, Any?, Any?>)
        assertTrue(settle { (model.historyFlow.value as List<Movie>).takeIf { it.isEmpty() } }.isEmpty())
        second.openHelper.close()
    }

    /** Runs the main looper until [value] gives non-null (the view model's work hops to Room's executor). */
    private fun <T> settle(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("the view model did not settle")
    }
}
