package usecase

import app.evderen.request.EvderenRepository
import app.evderen.request.UpdateEntityCoroutine
import app.history2.HistoryEntity
import com.evderen.domain.model.Movie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Writes the title about to play into the watch history (a title watched again replaces its row). */
class AddToHistoryUseCase(private val repository: EvderenRepository) {
    fun add(movie: Movie) {
        val row = HistoryEntity(
            movie.id, movie.name.orEmpty(), movie.type?.name.orEmpty(), movie.poster.orEmpty(), movie.genreText().orEmpty(),
            movie.ratingType.orEmpty(), movie.quality.orEmpty(), movie.description.orEmpty(), movie.year, System.currentTimeMillis()
        )
        repository.scope.launch(Dispatchers.IO) { repository.UpdateEntityCoroutine(row) }
    }
}
