package tv.mylist

import com.evderen.android.tv.ui.myList.TvMyListFragment

suspend fun MyListThirdCollector(self: TvMyListFragment) {
    // Same observer type as the others, marked with index 2.
    self.viewModel.updatesFlow().b(MyListUpdateObserver(self, 2))
}
