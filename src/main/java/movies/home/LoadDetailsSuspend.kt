/*
 * Passes each event from the view model's event flow to an EventCollector for this fragment.
 */
package movies.home

suspend fun BaseFragment<*, *>.loadDetails() {
    viewModel.eventFlow().collect(EventCollector(this))
}
