package tv.mylist

import com.evderen.android.tv.ui.myList.TvMyListFragment

suspend fun MyListSecondCollector(self: TvMyListFragment) {
    // Same observer type as the others, marked with index 1.
    self.viewModel.movieEvents.b(MyListUpdateObserver(self, 1))
}
