package movies.home

import x9.ColorConstants

suspend fun BaseFragment.loadDetails() {
    // Routes view-model events to an EventCollector bound to this fragment.
    ColorConstants.m(viewModel.eventFlow(), EventCollector(this, null))
}
