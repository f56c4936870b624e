package tv.mylist

import com.evderen.android.tv.ui.myList.TvMyListViewModel
import com.evderen.domain.model.Movie
import cb.v

suspend fun MovieFavoriteUpdater(
    self: TvMyListViewModel,
    movie: Movie,
    userDefaultState: Boolean
) {
    if (userDefaultState) {
        v(400L)
    }
    // Sent before the detail lookup, so it goes out even if getDetail fails.
    self.movieEvents.g(UpdateMovie(movie))
    self.movieDetailUseCase.getDetail(movie.id).onSuccess { localFavorite ->
        self.movieEvents.g(UpdateMovieDetail(localFavorite))
    }
}
