/*
 * Runs HistoryStatementCallable with selector 1 against the preferences database inside a Room
 * transaction, then reports success.
 */
package app.evderen.request

import androidx.room.CoroutinesRoom
import dao.HistoryStatementCallable
import result.ResultSuccess

suspend fun EvderenRepository.DeleteAllEntities(): ResultSuccess<Unit> {
    val dao = preferences
    CoroutinesRoom.execute(dao.database, true, HistoryStatementCallable(1, dao))
    return ResultSuccess(Unit)
}
