package tv.mylist

import com.evderen.android.tv.ui.myList.TvMyListViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Starts one of My List's jobs in the view model's scope, with the loading flag when [showLoading]. */
@Suppress("UNCHECKED_CAST")
fun TvMyListViewModel.launchJob(showLoading: Boolean, block: suspend (CoroutineScope) -> Unit): Job =
    launch(showLoading, block as Function2<CoroutineScope, Continuation<Unit>, Any?>)
