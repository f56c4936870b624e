/*
 * Hands the fragment's exec a LaunchUpdateCollectorsSuspend block bound to this fragment, with no
 * continuation yet.
 */
package app.tv.update

import com.evderen.android.tv.ui.update.TVUpdateFragment

suspend fun updateInstallLauncher(
    updateFragment: TVUpdateFragment,
) {
    updateFragment.exec(
        LaunchUpdateCollectorsSuspend(updateFragment, null)
    )
}
