/*
 * Submits every related-movies list to the fragment's RelatedMoviesAdapter; plain collect handles
 * each emission fully, in order, before taking the next.
 */
package app.tv.moviedetail

import com.evderen.android.tv.ui.movie_detail.TvMovieDetailFragment
import com.evderen.domain.model.Movie
import moviedetail.RelatedMoviesAdapter

internal suspend fun collectRelatedMovies(fragment: TvMovieDetailFragment) {
    fragment.viewModel.relatedMovies.collect { (fragment.relatedAdapterDelegate.value as RelatedMoviesAdapter).submitList(it as List<Movie>) }
}
