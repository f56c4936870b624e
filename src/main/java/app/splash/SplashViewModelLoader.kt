/*
 * Puts the contact result's telegram value into versionName, empty on failure or null.
 */
package app.splash

import com.evderen.android.tv.ui.splash.TvSplashViewModel

class SplashViewModelLoader(private val viewModel: TvSplashViewModel) {
  suspend fun load() {
    viewModel.versionName = viewModel.getContactUsUseCase.load().getOrNull()?.telegram.orEmpty()
  }
}
