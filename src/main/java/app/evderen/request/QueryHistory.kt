/*
 * Reads one page of history rows through Room, with the newest create_at first.
 */
package app.evderen.request

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import dao.HistoryDaoCallable
import app.history2.HistoryEntity
import result.ResultSuccess

suspend fun EvderenRepository.QueryHistory(offset: Int): ResultSuccess<List<HistoryEntity>> {
    val dao = preferences
    // Newest first, 30 rows per page
    val query = RoomSQLiteQuery.acquire(
        "SELECT * FROM tbl_history ORDER BY create_at DESC LIMIT ? OFFSET ?",
        2
    )
    // The limit is fixed at 30. An offset of 60, for example, returns rows 61 to 90.
    query.bindLong(1, 30)
    query.bindLong(2, offset.toLong())
    val signal = CancellationSignal()
    // false means no transaction is opened for this read. The signal lets Room cancel the query if
    // the coroutine is cancelled.
    val history = CoroutinesRoom.execute(dao.database, false, signal, HistoryDaoCallable(dao, 1, query))
    return ResultSuccess(history)
}
