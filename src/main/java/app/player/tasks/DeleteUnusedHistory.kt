package app.player.tasks

import app.movie.usecase.GetNowPlayingUseCase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Started with the player's view model: runs the use case once in the view-model scope. */
internal class DeleteUnusedHistory(
    private val useCase: GetNowPlayingUseCase,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        useCase()
    }
}
