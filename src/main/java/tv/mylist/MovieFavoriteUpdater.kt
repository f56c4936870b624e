package tv.mylist

import com.evderen.android.tv.ui.myList.TvMyListViewModel
import com.evderen.domain.model.Movie
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MovieFavoriteUpdater(
    val userDefaultState: Boolean,
    val self: TvMyListViewModel,
    val movie: Movie,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    if (userDefaultState) {
        delay(400L)
    }
    // The focused title's info, sent before the detail lookup so it shows even if that fails.
    self.itemsState.emit(UpdateMovieDetail(movie))
    self.getLocalUserUseCase.loadMovie(movie.id).onSuccess { localFavorite ->
        self.itemsState.emit(UpdateMovieDetail(localFavorite))
    }
    }
}
