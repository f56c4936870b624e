package app.splash

import com.evderen.android.tv.R
import com.evderen.android.tv.ui.splash.TvSplashFragment
import com.evderen.data.bridge.WelcomePrefs
import app.di.GoToUpdateAction
import androidx.navigation.NavOptions
import kotlinx.coroutines.flow.FlowCollector
import movies.home.HomeEvent
import splash.SplashState

/**
 * Leaves the splash when its state says where: the update screen with the latest version, else
 * the host once the welcome has been accepted, else the welcome (the splash leaves the back stack).
 */
class SplashStateCollector(private val fragment: TvSplashFragment) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    when ((value as HomeEvent<*>).getContentIfNotHandled()) {
      SplashState.OPEN_UPDATE -> fragment.navigate(GoToUpdateAction(fragment.viewModel.latestVersion))
      SplashState.GO_TO_HOME ->
        if (WelcomePrefs.isAccepted(fragment.requireContext())) {
          fragment.navigate(R.id.goToHost)
        } else {
          fragment.mainNavController.navigate(
            R.id.welcome, null, NavOptions.Builder().setPopUpTo(R.id.splash, true).build()
          )
        }
      else -> Unit
    }
  }
}
