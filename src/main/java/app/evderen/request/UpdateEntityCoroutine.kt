/*
 * Runs HistoryDaoCallable with selector 0 and the given entity inside a Room transaction.
 */
package app.evderen.request

import androidx.room.CoroutinesRoom
import dao.HistoryDaoCallable
import app.history2.HistoryEntity

suspend fun EvderenRepository.UpdateEntityCoroutine(history: HistoryEntity) {
    val dao = preferences
    CoroutinesRoom.execute(dao.database, true, HistoryDaoCallable(dao, 0, history))
}
