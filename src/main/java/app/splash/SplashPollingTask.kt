/*
 * Starts the splash loader and update checker, waits until both report done, then emits one splash
 * event choosing the update screen or home.
 */
package app.splash

import com.evderen.android.tv.ui.splash.TvSplashViewModel
import com.evderen.data.bridge.SplashLoader
import com.evderen.data.bridge.UpdateChecker
import com.evderen.domain.model.LatestVersion
import movies.home.HomeEvent
import splash.SplashState

class SplashPollingTask(private val viewModel: TvSplashViewModel) {
  suspend fun run() {
    // Start both tasks
    SplashLoader.start()
    UpdateChecker.start()

    // Poll until both are done
    kotlinx.coroutines.delay(2000)

    // Checks every 150 ms after the fixed 2 s wait, so the splash always lasts at least 2 s.
    while (!(SplashLoader.isDone() && UpdateChecker.isDone())) {
      kotlinx.coroutines.delay(150)
    }

    // Open the update screen if an update exists, otherwise go to home
    if (UpdateChecker.hasUpdate()) {
      viewModel.latestVersion = LatestVersion(
        versionName = UpdateChecker.versionName(),
        versionCode = UpdateChecker.versionCode(),
        changelog = UpdateChecker.changelog(),
        apkUrl = UpdateChecker.apkUrl(),
        forceUpdate = UpdateChecker.required()
      )
      // tryEmit never suspends; it returns false and drops the event if the flow cannot take it.
      viewModel.state.tryEmit(HomeEvent(SplashState.OPEN_UPDATE))
    } else {
      viewModel.state.tryEmit(HomeEvent(SplashState.GO_TO_HOME))
    }
  }
}
