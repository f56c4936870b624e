/*
 * Feeds each state of the fragment's view model to a SplashStateCollector, suspending while
 * collection runs.
 */
package app.splash

import com.evderen.android.tv.ui.splash.TvSplashFragment
import kotlinx.coroutines.flow.asSharedFlow

class SplashFragmentLoader(private val fragment: TvSplashFragment) {

  suspend fun load() {
    fragment.viewModel.state.asSharedFlow().collect(SplashStateCollector(fragment))
  }
}
