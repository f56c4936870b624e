package movies.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun BaseFragment<*, *>.runBlock() {
    // Runs a FragmentBlock bound to this fragment while its view is at least started.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, FragmentBlock(this))
}
