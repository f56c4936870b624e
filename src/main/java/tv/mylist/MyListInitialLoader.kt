package tv.mylist

import com.evderen.android.tv.ui.myList.TvMyListFragment
import ma.a1_2

suspend fun MyListInitialLoader(self: TvMyListFragment) {
    // Passes the fragment and a new MyListLoadCoroutine with null as its second argument.
    a1_2.o0(self, MyListLoadCoroutine(self, null))
}
