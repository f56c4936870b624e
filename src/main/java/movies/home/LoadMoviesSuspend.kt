/*
 * Passes each value of the view model's loading state to a LoadingCollector for this fragment.
 */
package movies.home

suspend fun BaseFragment<*, *>.loadMovies() {
    viewModel.loading.collect(LoadingCollector(this))
}
