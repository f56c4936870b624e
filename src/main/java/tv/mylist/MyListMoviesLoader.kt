package tv.mylist

import app.model.ContentType
import com.evderen.android.tv.ui.myList.TvMyListViewModel

suspend fun MyListMoviesLoader(self: TvMyListViewModel) {
    val moviesLinks = mutableListOf<Pair<ContentType, List<*>>>()
    self.myListUseCase.load(1).onSuccess {
        if (it.isNotEmpty()) {
            moviesLinks.add(Pair(ContentType.MOVIE, it))
        }
    }
    // Still called with an empty list when the load fails or returns nothing.
    self.myListItems.g(moviesLinks)
}
