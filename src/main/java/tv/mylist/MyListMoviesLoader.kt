/*
 * Loads the watch list through watchListUseCase(1) and emits to selectedItemState a list holding
 * one MOVIE-tagged pair, or an empty list when the call fails or returns nothing.
 */
package tv.mylist

import app.model.ContentType
import com.evderen.android.tv.ui.myList.TvMyListViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MyListMoviesLoader(val self: TvMyListViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val moviesLinks = mutableListOf<Pair<ContentType, List<*>>>()
    self.watchListUseCase(1).onSuccess {
        if (it.isNotEmpty()) {
            moviesLinks.add(Pair(ContentType.MOVIE, it))
        }
    }
    self.selectedItemState.emit(moviesLinks)
    }
}
