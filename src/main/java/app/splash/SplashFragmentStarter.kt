/*
 * Starts splash state collection for a fragment through SplashFragmentLoader.
 */
package app.splash

import com.evderen.android.tv.ui.splash.TvSplashFragment

class SplashFragmentStarter(private val fragment: TvSplashFragment) {

  suspend fun start() {
    SplashFragmentLoader(fragment).load()
  }
}
