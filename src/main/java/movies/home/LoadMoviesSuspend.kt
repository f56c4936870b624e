package movies.home

import ld.ProductIdOrigin
import x9.ColorConstants

suspend fun BaseFragment.loadMovies() {
    // Hands the view model's loading state to LoadingCollector bound to this fragment.
    ColorConstants.m(ProductIdOrigin(viewModel.loading), LoadingCollector(this, null))
}
