package movies.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Shows each message of the view model (a StringResMessage or a text) as a toast. */
class EventCollector(private val fragment: BaseFragment<*, *>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        BaseFragment.showMessage(fragment, value)
    }
}

/** Hands each value of the view model's loading flag to the screen. */
class LoadingCollector(private val fragment: BaseFragment<*, *>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.setFocusMode(value)
    }
}

/** What a screen observes while its view is started: the loading flag and the messages, side by side. */
class FragmentBlock(private val fragment: BaseFragment<*, *>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { fragment.loadMovies() }
        scope.launch { fragment.loadDetails() }
    }
}
