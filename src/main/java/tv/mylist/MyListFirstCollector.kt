package tv.mylist

import com.evderen.android.tv.ui.myList.TvMyListFragment

suspend fun MyListFirstCollector(self: TvMyListFragment) {
    // Index 0 marks this observer; the other collectors pass 1 and 2.
    self.viewModel.myListItems.b(MyListUpdateObserver(self, 0))
}
