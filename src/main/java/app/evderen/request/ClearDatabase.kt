/*
 * Runs HistoryStatementCallable with selector 0 against the preferences database inside a Room
 * transaction, then reports success.
 */
package app.evderen.request

import androidx.room.CoroutinesRoom
import dao.HistoryStatementCallable
import result.ResultSuccess

suspend fun EvderenRepository.ClearDatabase(): ResultSuccess<Unit> {
    val dao = preferences
    CoroutinesRoom.execute(dao.database, true, HistoryStatementCallable(0, dao))
    return ResultSuccess(Unit)
}
